// Stands in for androidx.appcompat.app.AppCompatActivity: the app uses nothing beyond FragmentActivity.
package androidx.appcompat.app;

import androidx.fragment.app.FragmentActivity;

public class AppCompatActivity extends FragmentActivity {
}
