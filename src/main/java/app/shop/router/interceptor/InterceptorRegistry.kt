/*
 * Two mutable lists: global path interceptors, and interceptors of any type.
 */
package app.shop.router.interceptor

class InterceptorRegistry {
    val globalInterceptors: MutableList<PathInterceptor> = mutableListOf()
    val interceptors: MutableList<Any> = mutableListOf()
}
