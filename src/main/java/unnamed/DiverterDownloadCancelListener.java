/*
 * Cancel-button listener that dismisses the dialog it is called for. Any exception thrown by
 * dismiss is caught and dropped, so the click never passes an error up.
 */
package unnamed;

import android.content.DialogInterface;

import com.lanrinor.widget.reader.VipComicReaderDiverter;

public class DiverterDownloadCancelListener implements DialogInterface.OnClickListener {
    final VipComicReaderDiverter diverter;
    public DiverterDownloadCancelListener(final VipComicReaderDiverter diverter) { this.diverter = diverter; }
    @Override
    public void onClick(DialogInterface dialog, int which)
    {
        try
        {
            dialog.dismiss();
        }
        catch (Exception e)
        {
        }
    }
}
