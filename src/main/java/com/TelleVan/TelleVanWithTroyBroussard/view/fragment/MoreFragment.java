/*
 * Holds a JavaScript-enabled WebView whose address the host activity supplies on request. When the
 * view exists, onViewCreated calls the host's retrieveMoreURL, and the host answers by calling
 * loadURL. Because of that order, the host needs no queue: the WebView is already bound when the
 * request goes out.
 */
package com.TelleVan.TelleVanWithTroyBroussard.view.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.TelleVan.TelleVanWithTroyBroussard.R;

/**
 * Web page of the More tab in CourseLessonActivity. Once the view exists it asks the host for the page
 * through MoreFragmentInteractor, and the host answers with loadURL.
 */
public class MoreFragment extends Fragment {
    @BindView(R.id.webview)
    WebView webview;

    private MoreFragmentInteractor interactor;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host activity must implement MoreFragmentInteractor; with any other host this cast
        // throws ClassCastException during attach.
        interactor = (MoreFragmentInteractor) getActivity();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_more, container, false);
        ButterKnife.bind(this, view);
        webview.getSettings().setJavaScriptEnabled(true);
        webview.setWebViewClient(new WebViewClient());
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The host is asked only now, after onCreateView has bound webview, so a loadURL call made
        // straight back from it finds the view ready.
        interactor.retrieveMoreURL();
    }

    public void loadURL(String url) {
        // A call made before the view is bound is dropped rather than queued, and that URL is
        // lost.
        if (webview != null) {
            webview.loadUrl(url);
        }
    }

    /**
     * Implemented by the host: retrieveMoreURL should end with a call to loadURL on this fragment.
     */
    public interface MoreFragmentInteractor {
        void retrieveMoreURL();
    }
}
