// Stand-in for the old support library's Fragment that arouter-api 1.5.2 tests with instanceof; the app's fragments are androidx ones.
package android.support.v4.app;

import android.os.Bundle;

public class Fragment {
    /**
     * Arguments are dropped here, while the support Fragment keeps them.
     */
    public void setArguments(Bundle args) {
    }
}
