// Stand-in for the shop's back end: the pictures its answers name. GET /images/<name> for a name
// the data files give, /images/salepage/<id>.png for each sale page; each is a small PNG of one
// colour made from its path. A picture it does not hold is a 404.
package standin

import java.awt.image.BufferedImage
import java.io.ByteArrayOutputStream
import java.io.File
import javax.imageio.ImageIO

/** The picture of a sale page, as the answers name it. */
internal fun StandInServer.salePagePicture(id: Long) = "//127.0.0.1:$port/images/salepage/$id.png"

/** The names the data files give as `/images/<name>`. */
private val pictureNames: Set<String> by lazy {
    File(StandInServer::class.java.getResource("/standin/data")!!.toURI()).listFiles()!!
        .flatMap { file -> Regex("/images/([\\w.-]+)\"").findAll(file.readText()).map { it.groupValues[1] }.toList() }.toSet()
}

internal fun StandInServer.registerPictureHandlers() {
    rest("GET", "/images/{name}") { req -> picture(req.request.path, req.path("name") in pictureNames) }
    rest("GET", "/images/salepage/{file}") { req ->
        val id = req.path("file")!!.removeSuffix(".png").toLongOrNull()
        picture(req.request.path, id != null && req.path("file") == "$id.png" && data.salePage(id) != null)
    }
}

private fun picture(path: String, held: Boolean): Reply {
    if (!held) return errorReply(404, "No picture $path")
    val image = BufferedImage(16, 16, BufferedImage.TYPE_INT_RGB)
    val colour = path.hashCode() and 0xFFFFFF
    for (x in 0 until 16) for (y in 0 until 16) image.setRGB(x, y, colour)
    return Reply(200, "", contentType = "image/png", bytes = ByteArrayOutputStream().also { ImageIO.write(image, "png", it) }.toByteArray())
}
