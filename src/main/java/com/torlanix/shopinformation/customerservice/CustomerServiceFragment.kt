/*
 * Lists the shop's customer service contacts from the fragment's arguments, one padded text row
 * each, in a vertical layout built in code.
 */
package com.torlanix.shopinformation.customerservice

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.torlanix.data.model.shopintroduction.CustomerService

/** The customer service tab: one row per contact, its title and its content. */
class CustomerServiceFragment : Fragment() {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        LinearLayout(inflater.context).apply {
            orientation = LinearLayout.VERTICAL
            @Suppress("DEPRECATION")
            val contacts = arguments?.getParcelableArrayList<CustomerService>("com.torlanix.shopintroduction.customer").orEmpty()
            for (contact in contacts) {
                addView(TextView(context).apply {
                    // A null title or content prints as empty, so a row can read as just ": " with
                    // text on one side.
                    text = "${contact.Title.orEmpty()}: ${contact.Content.orEmpty()}"
                    setPadding(32, 24, 32, 24)
                })
            }
        }
}
