// Stands in for androidx.fragment.app.DialogFragment (AndroidX fragment).
package androidx.fragment.app;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * Carried by a framework DialogFragment (DialogHost), which shows the dialog from onCreateDialog and
 * removes the fragment when the dialog goes.
 */
public class DialogFragment extends Fragment {
    public DialogFragment() {
    }

    /** Framework dialog fragment carrying a plain DialogFragment. */
    public static class DialogHost extends android.app.DialogFragment {
        DialogFragment mFragment;

        public DialogHost() {
        }

        @Override
        public Dialog onCreateDialog(Bundle savedInstanceState) {
            return mFragment.onCreateDialog(savedInstanceState);
        }

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            mFragment.performCreate();
        }

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            return mFragment.onCreateView(inflater, container, savedInstanceState);
        }

        @Override
        public void onStart() {
            super.onStart();
            mFragment.performStart();
        }

        @Override
        public void onResume() {
            super.onResume();
            mFragment.performResume();
        }

        @Override
        public void onPause() {
            mFragment.performPause();
            super.onPause();
        }

        @Override
        public void onStop() {
            mFragment.performStop();
            super.onStop();
        }

        @Override
        public void onDestroy() {
            mFragment.performDestroy();
            super.onDestroy();
        }

        @Override
        public void onActivityResult(int requestCode, int resultCode, Intent data) {
            mFragment.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    android.app.Fragment createHost() {
        DialogHost host = new DialogHost();
        host.mFragment = this;
        return host;
    }

    /**
     * Uses the context's default dialog theme; AndroidX passes getTheme(), which setStyle can
     * change.
     */
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return new Dialog(requireContext());
    }

    /** Adds the fragment to the manager; its dialog is made and shown when the commit runs. */
    public void show(FragmentManager manager, String tag) {
        ((DialogHost) host()).show(manager.mManager, tag);
    }

    public Dialog getDialog() {
        return mHost == null ? null : ((DialogHost) mHost).getDialog();
    }

    public void dismiss() {
        ((DialogHost) host()).dismiss();
    }
}
