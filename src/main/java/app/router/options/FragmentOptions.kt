package app.router.options

/** How a routed fragment is placed: the container it goes into (ContentFrameLambda). */
class FragmentOptions {
    var containerId: Int = 0
}
