/*
 * Task failure listener that drops the reported exception and takes no action.
 */
package app.tasks;

import com.huawei.hmf.tasks.OnFailureListener;

public final class TaskFailureListener implements OnFailureListener {
    @Override // com.huawei.hmf.tasks.OnFailureListener
    public void onFailure(Exception exc) {
    }
}
