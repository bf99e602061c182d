// Stand-in for androidx.databinding:viewbinding (ViewBinding), which the registry reached here does
// not serve. The committed view-binding classes (simpleclient/databinding) implement it.
package androidx.viewbinding;

import android.view.View;

import androidx.annotation.NonNull;

/** A class that holds the views of one layout, found by id. */
public interface ViewBinding {
    /** The root view of the layout. */
    @NonNull
    View getRoot();
}
