/*
 * Hosts one WebFragment in the content view and reacts to events that its view model publishes.
 * When state is restored the fragment manager brings the fragment back, so the fragment is added
 * only on a fresh start. Event 101 hands the pending URL to a headless SaveFragment. Event 102
 * opens an external picker whose result goes back to the web view's stored file callback.
 */
package app.blackace.app.view;

import android.os.Bundle;
import android.webkit.WebChromeClient;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.lifecycle.ViewModelProvider;

import com.tencent.shadow.core.runtime.ShadowActivity;

import app.blackace.app.view.widget.web.AceWebView;
import viewmodel.WebViewModel;
import web.SaveFragment;
import web.WebFragment;

/**
 * The launcher: shows the web page and carries out the events its fragment sends.
 */
public class WebActivity extends ShadowActivity {
    /**
     * Registered in a field initializer because result launchers must be registered before the
     * activity starts. The callback is cleared after use, so a later result cannot answer it
     * again.
     */
    private final ActivityResultLauncher<android.content.Intent> fileChooser = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(), result -> {
                AceWebView webView = getWebFragment().webView;
                if (webView.fileChooseCallback != null) {
                    webView.fileChooseCallback.onReceiveValue(
                            WebChromeClient.FileChooserParams.parseResult(result.getResultCode(), result.getData()));
                    webView.fileChooseCallback = null;
                }
            });

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().add(android.R.id.content, WebFragment.class, null).commit();
        }
        // With the activity as owner, delivery stops once the activity is destroyed. LiveData
        // replays its latest value to a new observer, so after recreation the last event can be
        // handled again.
        new ViewModelProvider(this).get(WebViewModel.class).resultLiveData.observe(this, event -> {
            switch (event.code) {
                case 101 -> {
                    // storage permission is missing: ask for it, then save the parked url
                    SaveFragment saveFragment = new SaveFragment();
                    saveFragment.pendingUrl = getWebFragment().dialogHelper.text;
                    getSupportFragmentManager().beginTransaction().add(saveFragment, "save").commit();
                }
                // event.data must be an Intent for code 102; any other type throws
                // ClassCastException.
                case 102 -> fileChooser.launch((android.content.Intent) event.data);
                default -> { }
            }
        });
    }

    public WebFragment getWebFragment() {
        // findFragmentById returns null before the fragment is attached, so the callbacks that use
        // this assume the fragment is present.
        return (WebFragment) getSupportFragmentManager().findFragmentById(android.R.id.content);
    }
}
