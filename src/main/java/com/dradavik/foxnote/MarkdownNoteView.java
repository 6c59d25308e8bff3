/*
 * Wraps a MarkdownView in a ViewItem and forwards two of its events to one listener each. A flag
 * records the first loading-finished event; only that first event reaches the load-finish
 * listener, and markdown can be set only after it. Link taps are passed through unchanged. Callers
 * should register the load listener and set text from inside it.
 */
package com.dradavik.foxnote;

import android.content.Context;
import android.view.View;

import com.hengx.markdown.MarkdownView;

import framework.core.base.ViewItem;

public class MarkdownNoteView extends ViewItem
{

    /**
     * False until the inner view first reports loading finished; once set it is never cleared.
     */
    private boolean is_load_finish;

    public MarkdownNoteView(Context context)
    {
        super(context);
    }

    @Override
    public View onCreateView(Context context)
    {
        MarkdownView view = new MarkdownView(context);

        view.setOnLoadingFinishListener(new MarkdownView.OnLoadingFinishListener() {
                @Override
                public void onLoadingFinish()
                {
                    // The guard forwards only the first loading-finished event, so the load
                    // listener runs once even if the view reports finishing again.
                    if (!is_load_finish)
                    {
                        is_load_finish = true;
                        notifyLoadFinish();
                    }
                }
            });
        view.setOnOpenLinkListener(new MarkdownView.OnOpenLinkListener() {
                @Override
                public void onOpenLink(String link)
                {
                    notifyOpenLink(link);
                }
            });

        return view;
    }

    @Override
    public MarkdownView getView()
    {
        return (MarkdownView) super.getView();
    }

    public final void setMarkdownText(String code)
    {
        // Calling before the first loading-finished event throws a RuntimeException; the
        // load-finish listener is the earliest point where this succeeds.
        if (!is_load_finish)
            throw new RuntimeException("Markdown组件未加载成功，此时不能设置markdown文本！");
        getView().parseMarkdown(code, true);
    }

    private OnLoadFinishListener loadFinishListener;

    public final void setOnLoadFinishListener(OnLoadFinishListener listener)
    {
        loadFinishListener = listener;
    }

    public final void notifyLoadFinish()
    {
        // With no listener set the event is dropped, not queued, so a listener set after loading
        // has finished is never called for that load.
        if (loadFinishListener != null)
            loadFinishListener.dispatch();
    }

    public interface OnLoadFinishListener
    {
        void dispatch();
    }

    private OnOpenLinkListener openLinkListener;

    public final void setOnOpenLinkListener(OnOpenLinkListener listener)
    {
        openLinkListener = listener;
    }

    public final void notifyOpenLink(String link)
    {
        // Links tapped while no listener is set are ignored.
        if (openLinkListener != null)
            openLinkListener.dispatch(link);
    }

    public interface OnOpenLinkListener
    {
        void dispatch(String link);
    }

}
