/*
 * Callback that receives a location once it has been obtained.
 */
package i.a.f.helper

interface NyLocationListener {
    fun onLocationReceived(location: NyLocation)
}
