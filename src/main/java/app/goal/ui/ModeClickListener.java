/*
 * Dialog button handler that only closes the dialog. GOAL (mode 0) and BACKUP (mode 1) are shared
 * instances, and onClick does not read the stored mode.
 */
package app.goal.ui;

import android.content.DialogInterface;

public final class ModeClickListener implements DialogInterface.OnClickListener {

	public static final ModeClickListener GOAL = new ModeClickListener(0);
	public static final ModeClickListener BACKUP = new ModeClickListener(1);

	public final int mode;

	public ModeClickListener(int mode) {
		this.mode = mode;
	}
	
	@Override
	public final void onClick(DialogInterface dialog, int which) {
		// 버튼을 누르면 대화상자만 닫히고 따로 하는 일은 없음
	}
}
