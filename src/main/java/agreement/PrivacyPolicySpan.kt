package agreement

import androidx.fragment.app.DialogFragment
import com.brilavia.android.calendar.R

/** "隐私政策" in the agreement text: opens the bundled page in the in-app browser. */
class PrivacyPolicySpan(fragment: DialogFragment) :
    UserAgreementSpan(fragment, "file:///android_asset/privacy.html", R.string.privacy_policy)
