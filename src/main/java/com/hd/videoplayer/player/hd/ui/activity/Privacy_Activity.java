/*
 * Shows the privacy policy page, whose URL comes from a string resource, inside a WebView under a
 * toolbar with a white-tinted up arrow. PrivacyWebViewClient makes the WebView visible once page
 * content is committed, and it keeps link navigation inside the same WebView.
 */
package com.hd.videoplayer.player.hd.ui.activity;

import android.graphics.PorterDuff;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.hd.videoplayer.player.hd.R;

public class Privacy_Activity extends AppCompatActivity {

    public Toolbar toolbar;
    public WebView webView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_privacy);
        toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle("Privacy Policy");
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        // Tints the navigation and overflow icons white so they stand out on the toolbar.
        toolbar.getNavigationIcon().setColorFilter(getResources().getColor(R.color.white), PorterDuff.Mode.SRC_ATOP);
        toolbar.getOverflowIcon().setColorFilter(getResources().getColor(R.color.white), PorterDuff.Mode.SRC_ATOP);

        webView = findViewById(R.id.privacy_web);
        webView.setWebViewClient(new PrivacyWebViewClient());

        loadPrivacyPolicy();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // The up arrow behaves like the system back action.
            getOnBackPressedDispatcher().onBackPressed();
        }
        return false;
    }

    public void loadPrivacyPolicy() {
        webView.loadUrl(getResources().getString(R.string.privacy_policy));
        webView.requestFocus();
    }

    public class PrivacyWebViewClient extends WebViewClient {

        @Override
        public void onPageCommitVisible(WebView view, String url) {
            super.onPageCommitVisible(view, url);
            // Reveals the WebView only once the page has content to draw.
            webView.setVisibility(View.VISIBLE);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Loads every clicked link in this WebView rather than an external browser. Returning
            // true tells the WebView that the host handled the navigation.
            view.loadUrl(url);
            return true;
        }
    }
}
