/*
 * Shows a static FAQ screen. It applies the stored night-mode preference before super.onCreate,
 * colours the status bar and renders the txt_faq string resource as HTML, with links that can be
 * tapped. The back icon closes the activity with finish().
 */
package ovh.sauzanaprod.predictionfootbis;

import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.core.content.ContextCompat;

import com.google.firebase.analytics.FirebaseAnalytics;

import settings.AppSettings;
import settings.SettingsLoader;

public class FaqActivity extends AppCompatActivity {

    public AppSettings settings;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        settings = new AppSettings(new SettingsLoader(this).load());
        try {
            WebView webView = new WebView(getApplicationContext());
        } catch (Exception e) {
            e.printStackTrace();
        }

        // This must precede super.onCreate, so that the theme used to inflate activity_faq already
        // matches the preference.
        if (settings.isNightMode()) {
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES);
        } else {
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
        }

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_faq);

        try {
            FirebaseAnalytics.getInstance(this);
        } catch (Exception e) {
            e.printStackTrace();
        }

        getWindow().setStatusBarColor(ContextCompat.getColor(this, R.color.gris_entete));
        findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        TextView faq = (TextView) findViewById(R.id.tv_text_faq);
        // From API level N (24), the two-argument fromHtml with compact mode is used. Older
        // devices fall back to the one-argument form.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            faq.setText(Html.fromHtml(getString(R.string.txt_faq), Html.FROM_HTML_MODE_COMPACT));
        } else {
            faq.setText(Html.fromHtml(getString(R.string.txt_faq)));
        }

        // making faq text view clickable (links)
        faq.setMovementMethod(LinkMovementMethod.getInstance());

    }
}
