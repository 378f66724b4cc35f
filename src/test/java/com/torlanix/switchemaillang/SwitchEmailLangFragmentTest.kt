/*
 * Checks that choosing English in SwitchEmailLangFragment stores en-US as the email language
 * through EmailLangHelper, while the app language in LocaleSettings stays zh-TW. The app language
 * is set before the activity is built, so the radio group starts from it.
 */
package com.torlanix.switchemaillang

import android.widget.RadioButton
import android.widget.RadioGroup
import androidx.appcompat.app.AppCompatActivity
import app.announcement.R
import app.announcement.emaillang.EmailLangHelper
import app.settings.locale.LocaleSettings
import com.torlanix.ContentFragmentHolderActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import standin.StandInServer

@RunWith(RobolectricTestRunner::class)
class SwitchEmailLangFragmentTest {

    @Before
    fun startServer() {
        StandInServer.start()
    }

    @After
    fun stopServer() = StandInServer.stop()

    @Test
    fun choosingAnEmailLanguageSavesItAndLeavesTheAppLanguage() {
        // This has to be written before the activity is built, because the checked button is
        // decided when the view is created.
        LocaleSettings(RuntimeEnvironment.getApplication()).switchLanguage = "zh-TW"
        val intent = ContentFragmentHolderActivity.intent(RuntimeEnvironment.getApplication(), SwitchEmailLangFragment::class.java, null)
        val activity: AppCompatActivity = Robolectric.buildActivity(ContentFragmentHolderActivity::class.java, intent).setup().get()
        val group = activity.findViewById<RadioGroup>(R.id.switch_lang_radio_group)
        val buttons = (0 until group.childCount).map { group.getChildAt(it) as RadioButton }
        // until one is chosen, the email language is the app language
        assertEquals(listOf(true, false), buttons.map { it.isChecked })

        // The button is found by its label and not by position, so this step works whatever order
        // the group uses.
        buttons.first { it.text == "English" }.performClick()

        assertEquals("en-US", EmailLangHelper(activity).getEmailLang())
        // switchLanguage2 is read here as the app language, so it should still hold the value set
        // at the start.
        assertEquals("zh-TW", LocaleSettings(activity).switchLanguage2)
    }
}
