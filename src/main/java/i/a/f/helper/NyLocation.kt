/*
 * Holds a latitude and longitude pair, using fixed coordinates as defaults when none are given.
 */
package i.a.f.helper

data class NyLocation(val latitude: Double = 25.038141,
                      val longitude: Double = 121.550246)
