/*
 * Binds one InfoModuleDetailArticle into a recycled row: title, date, an optional YouTube
 * thumbnail that opens the clip link, and the introduction rendered as HTML in a WebView.
 * CensorHelper's censored flag is read twice per bind and decides both the YouTube controls and
 * whether the WebView is shown at all. Link taps inside the WebView go through InfoWebViewClient
 * to the DetailListener passed in here. onResume and onPause forward the host lifecycle to the
 * WebView.
 */
package app.infomodule.detail.view

import android.view.View
import android.webkit.WebSettings
import android.webkit.WebView
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.Group
import androidx.core.view.isGone
import androidx.core.view.isVisible
import com.torlanix.product.secondscreen.ui.YoutubeThumbnailImageView
import app.R
import app.infomodule.detail.ItemViewHolder
import app.infomodule.detail.LifecycleHost
import app.infomodule.detail.listener.DetailListener
import app.infomodule.detail.model.DetailItem
import app.infomodule.detail.model.InfoModuleDetailArticle
import i.a.f.helper.CensorHelper
import i.a.f.helper.YoutubeUrlParser
import app.api.util.ImageLoader
import core.ext.applyWebViewDefaults
import core.ext.setClickListener
import core.ext.toDisplayText

class InfoModuleDetailViewHolder(
    itemView: View,
    val listener: DetailListener
) : ItemViewHolder(itemView), LifecycleHost {

    private val titleView: TextView = itemView.findViewById(R.id.infomodule_detail_title_txt)
    private val postDateView: TextView = itemView.findViewById(R.id.infomodule_detail_post_date_txt)
    private val contentWebView: WebView = itemView.findViewById(R.id.infomodule_detail_content_webview)
    private val youtubeThumbnail: YoutubeThumbnailImageView =
        itemView.findViewById(R.id.infomodule_detail_youtube_thumbnail)
    private val youtubeIcon: ImageView = itemView.findViewById(R.id.infomodule_detail_youtube_icon)
    private val youtubeGroup: Group = itemView.findViewById(R.id.infomodule_detail_youtube_group)
    override fun bind(item: DetailItem, rvPosition: Int) {
        // Any other DetailItem subtype makes this cast throw ClassCastException.
        item as InfoModuleDetailArticle
        titleView.text = item.article.title.toDisplayText()
        postDateView.text = item.article.publishedDate.toDisplayText()
        // A null clip link becomes an empty string, so the parser is always built.
        val youTubeUrlParser = YoutubeUrlParser(item.article.clipLink ?: "")
        // Censored rows keep no YouTube tap target; this branch leaves the thumbnail's visibility
        // as the previous bind left it.
        if (CensorHelper.getInstance().isCensored) {
            youtubeIcon.isVisible = false
            youtubeGroup.setClickListener(null)
        } else {
            // Rows are recycled, so visibility and listeners are reset on every bind; this
            // restores an icon hidden by an earlier bind.
            youtubeIcon.isVisible = true
            youTubeUrlParser.videoId?.let {
                youtubeThumbnail.isVisible = true
                youtubeGroup.setClickListener(ContentLinkClickListener(item.article.clipLink ?: "", this))
            } ?: run {
                youtubeIcon.isGone = true
                youtubeThumbnail.isGone = true
                youtubeGroup.setClickListener(null)
            }
        }
        // The thumbnail is requested whenever the parser yields a URL, even when censored or
        // hidden.
        youTubeUrlParser.thumbnailUrl?.let {
            ImageLoader.get(itemView.context).load(it, youtubeThumbnail)
        }
        val content = item.article.introduction
        // A censored row hides the WebView and returns early, so no settings are applied and no
        // HTML is loaded.
        if (CensorHelper.getInstance().isCensored) {
            contentWebView.isGone = true
            return
        } else {
            contentWebView.isVisible = true
        }
        val setting: WebSettings = contentWebView.settings
        contentWebView.settings.builtInZoomControls = false
        contentWebView.settings.setSupportZoom(false)
        setting.javaScriptEnabled = true
        // A null base URL and null history URL are passed; relative links in the introduction have
        // no base to resolve against.
        contentWebView.loadDataWithBaseURL(null, content, "text/html", "UTF-8", null)
        // Link navigation inside the content is routed to the listener instead of being left to
        // the WebView.
        contentWebView.webViewClient = InfoWebViewClient(this, content)
        contentWebView.applyWebViewDefaults()
    }

    override fun onResume() {
        contentWebView.onResume()
    }

    override fun onPause() {
        contentWebView.onPause()
    }
}
