/*
 * Shared click handler whose mode, fixed at construction, picks both the action and how target is
 * cast. Modes 0 and 1 forward fixed indices to a five-elements holder's fragment; any other mode
 * closes an agreement dialog. A target of the wrong type fails with ClassCastException only when
 * clicked.
 */
package ui.almanac.listeners;

import android.view.View;

import com.brivevel.calendar.almanac.view.FiveElementsViewHolder;
import com.brivevel.calendar.privacy.AgreementDialog;

public final class AgreementClickListener implements View.OnClickListener
{
	public final int mode;
	public final Object target;

	public AgreementClickListener(int mode, Object target)
	{
		this.mode = mode;
		this.target = target;
	}

	@Override
	public final void onClick(View v)
	{
		switch (mode)
		{
			case 0: {
				((FiveElementsViewHolder) target).almanacFragment.onStemClick(1);
				break;
			}
			case 1: {
				((FiveElementsViewHolder) target).almanacFragment.onBranchClick(5);
				break;
			}
			default:
				// The dialog's disagree button: close it and report the refusal.
				((AgreementDialog) target).dismissAllowingStateLoss();
				// The result listener is optional; without one the dialog still closes and nothing
				// is reported.
				if (((AgreementDialog) target).getOnAuthorizeListener() != null)
					((AgreementDialog) target).getOnAuthorizeListener().onAgreementResult(false);
		}
	}
}
