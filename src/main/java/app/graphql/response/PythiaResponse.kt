package app.graphql.response

import com.apollographql.apollo.api.Error

/** A BFF (Pythia) answer: its data and its GraphQL errors. */
class PythiaResponse<T>(val data: T?, val errors: List<Error>)
