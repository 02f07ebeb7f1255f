/*
 * Confirmation dialog for deleting one subscription. newInstance stores the subscription id in the
 * fragment arguments, and the host then supplies a DialogCallback. Tapping OK reads the id back
 * and hands it to that callback, while Cancel just dismisses the dialog. After calling the
 * callback the dialog stays open, so the host must dismiss it, as SubcribeRecordListActivity does
 * once the delete succeeds.
 */
package com.evlevex.tonglian.ui.mine.subscribe;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatDialogFragment;

import com.evlevex.tonglian.R;

/**
 * 删除订阅确认 dialog
 */

public class DeleteSubcribeDialog extends AppCompatDialogFragment
{
  public static final String SUBCRIBE_ID = "subcribeId";
  private DialogCallback mDialogCallback;

  public interface DialogCallback
  {
    void deleteClick(int subcribeId);
  }

  /**
   * Putting the id in the arguments rather than in a field keeps it across fragment recreation.
   */
  public static DeleteSubcribeDialog newInstance(int subcribeId)
  {
    DeleteSubcribeDialog deleteSubcribeDialog = new DeleteSubcribeDialog();
    Bundle bundle = new Bundle();
    bundle.putInt(SUBCRIBE_ID, subcribeId);
    deleteSubcribeDialog.setArguments(bundle);
    return deleteSubcribeDialog;
  }

  @Override
  public void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);
    // The style is set in onCreate because it has to be in place before the dialog window is
    // built.
    setStyle(STYLE_NO_TITLE, R.style.Construction_DialogStyle_Translucent);
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container,
                           Bundle savedInstanceState)
  {
    // A back press or a touch outside the dialog may dismiss it without deleting anything.
    setCancelable(true);
    return inflater.inflate(R.layout.dialog_delete_subcribe, container, false);
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState)
  {
    super.onViewCreated(view, savedInstanceState);
    initView(view);
  }

  /**
   * The callback is held only in this field and is not restored with the arguments. If it is not set
   * when OK is tapped, the dialog is dismissed without deleting.
   */
  public void setDialogCallback(DialogCallback dialogCallback)
  {
    mDialogCallback = dialogCallback;
  }

  private void initView(final View view)
  {
    view.findViewById(R.id.tvCancle).setOnClickListener(new View.OnClickListener()
    {
      @Override
      public void onClick(View v)
      {
        dismiss();
      }
    });

    view.findViewById(R.id.tvOk).setOnClickListener(new View.OnClickListener()
    {
      @Override
      public void onClick(View v)
      {
        int subcribeId = getArguments().getInt(SUBCRIBE_ID);
        if (mDialogCallback == null)
        {
          dismiss();
          return;
        }
        mDialogCallback.deleteClick(subcribeId);
      }
    });
  }

}
