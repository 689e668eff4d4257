package com.g2.app.ui.favorite

import android.os.Bundle
import android.widget.FrameLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.core.os.bundleOf
import app.favorite2.WebPageFragment

/**
 * A web page on its own screen: the web page fragment with the "web_title" and "web_url" extras
 * (a missing address shows an empty page).
 */
class WebContentActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val container = FrameLayout(this).apply { id = android.view.View.generateViewId() }
        setContentView(container)
        if (savedInstanceState == null) {
            val page = WebPageFragment().apply {
                arguments = bundleOf(
                    "web_title" to intent.getStringExtra("web_title"),
                    "web_url" to intent.getStringExtra("web_url"),
                )
            }
            supportFragmentManager.beginTransaction().replace(container.id, page).commit()
        }
    }
}
