/*
 * Headless fragment that requests the storage-write permission and hands the answer to
 * WebPageHandler, which reads pendingUrl.
 */
package web;

import android.Manifest;
import android.os.Bundle;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.fragment.app.Fragment;

import solravio.WebPageHandler;

/**
 * Asks for the storage permission once added; WebPageHandler saves pendingUrl when it is granted.
 */
public final class SaveFragment extends Fragment {
    public String pendingUrl;

    /**
     * Registered in a field initializer because registerForActivityResult must be called before
     * the fragment reaches the created state.
     */
    private final ActivityResultLauncher<String> permission =
            registerForActivityResult(new ActivityResultContracts.RequestPermission(), new WebPageHandler(this));

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Only a fresh creation asks, so recreation from saved state launches no second request.
        if (savedInstanceState == null) {
            permission.launch(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        }
    }
}
