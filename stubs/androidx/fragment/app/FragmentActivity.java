// Stand-in for androidx's FragmentActivity: an Activity (this app uses no fragments through it).
package androidx.fragment.app;

import android.app.Activity;

public class FragmentActivity extends Activity {
}
