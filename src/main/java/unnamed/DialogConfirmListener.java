/*
 * Dialog button listener that calls VipComicReaderDiverter.startAction on its diverter whatever
 * button index it receives.
 */
package unnamed;

import android.content.DialogInterface;

import com.lanrinor.widget.reader.VipComicReaderDiverter;

public class DialogConfirmListener implements DialogInterface.OnClickListener {
    final VipComicReaderDiverter diverter;
    public DialogConfirmListener(final VipComicReaderDiverter diverter) { this.diverter = diverter; }
    @Override
    public void onClick(DialogInterface dialog, int which)
    {
        VipComicReaderDiverter.startAction(diverter);
    }
}
