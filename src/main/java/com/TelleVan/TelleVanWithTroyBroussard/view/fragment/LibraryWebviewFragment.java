/*
 * Loads one page into a JavaScript-enabled WebView and keeps the progress bar in step with it: the
 * WebView's page-start and page-finish callbacks show and hide the bar. The address comes only
 * from the fragment's arguments, read once while the view is built.
 */
package com.TelleVan.TelleVanWithTroyBroussard.view.fragment;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.TelleVan.TelleVanWithTroyBroussard.R;

/**
 * Shows a book preview: loads the "url" argument in a web view, with the progress bar visible
 * while a page loads.
 */
public class LibraryWebviewFragment extends Fragment {
    @BindView(R.id.webview)
    WebView webView;
    @BindView(R.id.progress)
    ProgressBar progressBar;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_library_webview, container, false);
        // Binding has to come first, because webView and progressBar stay null until ButterKnife
        // fills them from this view.
        ButterKnife.bind(this, view);
        webView.getSettings().setJavaScriptEnabled(true);
        // The client both keeps link navigation inside this WebView and drives the bar: every page
        // start shows it and every page finish hides it.
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                progressBar.setVisibility(View.VISIBLE);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                progressBar.setVisibility(View.GONE);
            }
        });
        // A missing bundle, a missing "url" key and a null value all take the else branch.
        if (getArguments() != null && getArguments().getString("url") != null) {
            webView.loadUrl(getArguments().getString("url"));
        } else {
            // With nothing loading, no finish callback will ever arrive, so the bar is hidden here
            // or it would stay visible for good.
            progressBar.setVisibility(View.GONE);
        }
        return view;
    }
}
