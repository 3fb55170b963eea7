/*
 * Action that only carries a nullable progress dialog, initially null.
 */
package app.inbox

import app.store.Action
import android.app.ProgressDialog

class ProgressDialogHolder: Action {
    var progressDialog: ProgressDialog? = null
}
