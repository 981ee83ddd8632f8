// Stand-in for the plugin framework's activity base, which the host program hands in; here a
// plain AppCompatActivity.
package com.tencent.shadow.core.runtime;

import androidx.appcompat.app.AppCompatActivity;

public class ShadowActivity extends AppCompatActivity {
}
