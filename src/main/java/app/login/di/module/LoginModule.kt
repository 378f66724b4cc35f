package app.login.di.module

/** What the login component is built with besides the values handed to it. */
class LoginModule
