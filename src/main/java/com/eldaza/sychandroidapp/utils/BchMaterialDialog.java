/*
 * Builds a MaterialDialog around an inflated layout with a title, a content text and two text
 * buttons, configured through chained calls. Callers go getInstance, then create(context), then
 * any setters, then show or showAndSetWidth. Only show builds the real dialog, so builder options
 * must be set before it, and dismiss or setDialogWidth only work after it. Every setter returns
 * the static sBchMaterialDialog rather than this. A later getInstance call therefore redirects the
 * rest of an earlier chain to the newer object.
 */
package com.eldaza.sychandroidapp.utils;

import android.content.Context;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.MovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.eldaza.sychandroidapp.utils.ScreenSizeUtils;
import com.eldaza.sychandroidapp.R;

public class BchMaterialDialog {
    /**
     * Overwritten by each getInstance call and returned by every chained method.
     */
    private static BchMaterialDialog sBchMaterialDialog;
    /**
     * Stays null until show or showAndSetWidth builds it. The click handlers and dismiss read it
     * at click or call time, not at setup time.
     */
    private MaterialDialog mMaterialDialog;
    private View mView;
    private TextView mSureTv;
    private TextView mTitleTv;
    private TextView mDismissTv;
    private TextView mContentTv;
    private LinearLayout mBottomLl;
    private View mHorizontalView;
    private View mVerticalView;
    private LinearLayout rootContainer;
    private LinearLayout titleContainer;
    private Context mContext;
    private MaterialDialog.Builder mBuilder;


    private BchMaterialDialog() {
    }

    public static BchMaterialDialog getInstance() {
        // Always a new object, so no views or listeners carry over from an earlier dialog.
        sBchMaterialDialog = new BchMaterialDialog();
        return sBchMaterialDialog;
    }

    /**
     * Clears any earlier builder and dialog, then inflates the layout. With a null context nothing
     * is inflated and no builder exists, so show does nothing. Setters that touch views fail
     * unless an earlier create on this object inflated them.
     */
    public BchMaterialDialog create(Context context) {
        mBuilder = null;
        mMaterialDialog = null;
        mContext = context;
        if (mContext != null) {
            mView = LayoutInflater.from(mContext).inflate(R.layout.view_bch_common_dialog, null);

            rootContainer = (LinearLayout) mView.findViewById(R.id.root_container);

            titleContainer = (LinearLayout) mView.findViewById(R.id.title_container);

            mTitleTv = (TextView) mView.findViewById(R.id.comm_dialog_title_tv);
            mSureTv = (TextView) mView.findViewById(R.id.comm_dialog_sure_tv);
            mDismissTv = (TextView) mView.findViewById(R.id.comm_dialog_dismiss_tv);
            mContentTv = (TextView) mView.findViewById(R.id.comm_dialog_content_tv);
            mBottomLl = (LinearLayout) mView.findViewById(R.id.comm_dialog_bottom_ll);
            mHorizontalView = mView.findViewById(R.id.comm_dialog_horizontal_divider);
            mVerticalView = mView.findViewById(R.id.comm_dialog_vertical_divider);
            // Default cancel behaviour: the button just closes the dialog. Any onNegative or
            // onNegativeDismiss call replaces this listener.
            mDismissTv.setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {
                    if (mMaterialDialog != null && mMaterialDialog.isShowing()) {
                        mMaterialDialog.dismiss();
                    }
                }
            });

            // The custom view is not wrapped in a scroll view, so long content is laid out by the
            // layout itself.
            mBuilder = new MaterialDialog.Builder(context).customView(mView, false);
        }

        return sBchMaterialDialog;
    }

    public BchMaterialDialog hideTitleContainer(){
        titleContainer.setVisibility(View.GONE);
        return sBchMaterialDialog;
    }

    /**
     * Width is in pixels. Called before show, the dialog is null and the exception is caught and
     * printed, so the width change is silently skipped.
     */
    public void setDialogWidth(int width) {
        try {
            WindowManager.LayoutParams params = mMaterialDialog.getWindow().getAttributes();
            params.width = width;
            mMaterialDialog.getWindow().setAttributes(params);
        }catch(Exception e){
            e.printStackTrace();
        }
    }

    public BchMaterialDialog title(String title) {
        // The title is made visible even when empty, because null is turned into "".
        mTitleTv.setVisibility(View.VISIBLE);
        if (title == null) {
            title = "";
        }
        if (mTitleTv != null) {
            mTitleTv.setText(title);
        }

        return sBchMaterialDialog;
    }

    public BchMaterialDialog contentCharSequence(CharSequence charSequence) {
        mContentTv.setVisibility(View.VISIBLE);
        if (charSequence == null) {
            charSequence = "";
        }
        if (mContentTv != null) {
            mContentTv.setText(charSequence);
        }
        return sBchMaterialDialog;
    }
    public BchMaterialDialog setContentMovementMethod(MovementMethod movementMethod){
        mContentTv.setMovementMethod(movementMethod);
        return sBchMaterialDialog;
    }

    public BchMaterialDialog content(String content) {
        mContentTv.setVisibility(View.VISIBLE);
        if (content == null) {
            content = "";
        }
        if (mContentTv != null) {
            mContentTv.setText(content);
        }
        return sBchMaterialDialog;
    }

    /**
     * Unlike content and contentCharSequence, the Spanned is set as-is without replacing null.
     */
    public BchMaterialDialog contentSpannable(Spanned spanned) {
        mContentTv.setVisibility(View.VISIBLE);
        if (mContentTv != null) {
            mContentTv.setText(spanned);
        }
        return sBchMaterialDialog;
    }

    public BchMaterialDialog contentColor(int color){
        mContentTv.setTextColor(color);
        return sBchMaterialDialog;
    }

    /**
     * The vertical divider appears once both buttons are visible, whichever text is set second. An
     * empty negativeText later hides the cancel button but does not hide an already shown divider.
     */
    public BchMaterialDialog positiveText(String confirm) {
        mSureTv.setVisibility(View.VISIBLE);
        mSureTv.setText(confirm);
        if (mDismissTv.getVisibility() == View.VISIBLE) {
            mVerticalView.setVisibility(View.VISIBLE);
        }
        return sBchMaterialDialog;
    }

    public BchMaterialDialog negativeText(String cancel) {
        // An empty or null text hides the cancel button.
        if (TextUtils.isEmpty(cancel)) {
            mDismissTv.setVisibility(View.GONE);
        } else {
            mDismissTv.setVisibility(View.VISIBLE);
            mDismissTv.setText(cancel);
            if (mSureTv.getVisibility() == View.VISIBLE) {
                mVerticalView.setVisibility(View.VISIBLE);
            }
        }
        return sBchMaterialDialog;
    }

    public BchMaterialDialog positiveColor(int colorInt) {
        if (mSureTv != null) {
            mSureTv.setTextColor(colorInt);
        }
        return sBchMaterialDialog;
    }

    public BchMaterialDialog negativeColor(int colorInt) {
        if (mDismissTv != null) {
            mDismissTv.setTextColor(colorInt);
        }
        return sBchMaterialDialog;
    }

    /**
     * On click the callback runs first, while the dialog is still open, and then the dialog is
     * dismissed. A null callback makes the button do nothing, not even dismiss.
     */
    public BchMaterialDialog onPositive(final BchSingleButtonCallback onClickListener) {
        mSureTv.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (onClickListener != null && mSureTv != null) {
                    onClickListener.onClick(mMaterialDialog);
                    mMaterialDialog.dismiss();
                }
            }
        });
        return sBchMaterialDialog;
    }

    /**
     * Throws if show has not built the dialog yet.
     */
    public void dismiss(){
        mMaterialDialog.dismiss();
    }

    public BchMaterialDialog onNegative(final BchSingleButtonCallback onClickListener) {
        mDismissTv.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (onClickListener != null && mDismissTv != null) {
                    onClickListener.onClick(mMaterialDialog);
                    mMaterialDialog.dismiss();
                }
            }
        });
        return sBchMaterialDialog;
    }

    /**
     * 点击后不自动dismiss
     */
    public BchMaterialDialog onPositiveNoDismiss(final BchSingleButtonCallback onClickListener) {
        // Replaces any listener set by onPositive, since the button holds a single click listener.
        mSureTv.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (onClickListener != null && mSureTv != null) {
                    onClickListener.onClick(mMaterialDialog);
                }
            }
        });
        return sBchMaterialDialog;
    }

    /**
     * 点击后不自动dismiss
     */
    public BchMaterialDialog onNegativeDismiss(final BchSingleButtonCallback onClickListener) {
        // Replaces the dismiss-on-click listener installed by create, so the cancel button no
        // longer closes the dialog unless the callback does.
        mDismissTv.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (onClickListener != null && mDismissTv != null) {
                    onClickListener.onClick(mMaterialDialog);
                }
            }
        });
        return sBchMaterialDialog;
    }

    /**
     * Stored on the builder, so it only takes effect if called before show.
     */
    public BchMaterialDialog setCanceledOnTouchOutside(boolean cancel){
        mBuilder.canceledOnTouchOutside(cancel);
        return sBchMaterialDialog;
    }

    public BchMaterialDialog setCancelable(boolean cancel){
        mBuilder.cancelable(cancel);
        return sBchMaterialDialog;
    }

    /**
     * Each added view is inserted just above the button row, so several calls stack in call order.
     * The button row then gets a 20 dp top margin, converted to pixels.
     */
    public BchMaterialDialog setView(View view) {
        rootContainer.addView(view, rootContainer.indexOfChild(mBottomLl));
        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) mBottomLl.getLayoutParams();
        lp.topMargin = ScreenSizeUtils.getInstance(mContext).dip2px(mContext, 20);
        return sBchMaterialDialog;
    }

    public BchMaterialDialog setView(int layoutId) {
        // Inflated with no parent, so layout_ attributes on the layout's root view are ignored.
        View view = LayoutInflater.from(mContext).inflate(layoutId,null);
        setView(view);
        return sBchMaterialDialog;
    }
    /**
     * Builds a fresh dialog from the builder on every call, replacing the stored one.
     */
    public void show() {
        if (mBuilder != null) {
            mMaterialDialog = mBuilder.build();
            mMaterialDialog.show();
        }
    }

    public void showAndSetWidth(int width){
        if (mBuilder != null) {
            mMaterialDialog = mBuilder.build();
            mMaterialDialog.show();
            // Set after show because the dialog's window attributes are only read once it exists.
            setDialogWidth(width);
        }
    }

    public BchMaterialDialog setContentGravity(int gravity){
        // Has no effect unless a content setter already made the text visible, so call it after
        // content.
        if(mContentTv != null && mContentTv.getVisibility() == View.VISIBLE ){
            mContentTv.setGravity(gravity);
        }
        return sBchMaterialDialog;
    }

    /**
     * The callback receives the built dialog, which it can dismiss itself.
     */
    public interface BchSingleButtonCallback {
        void onClick(MaterialDialog dialog);
    }

}
