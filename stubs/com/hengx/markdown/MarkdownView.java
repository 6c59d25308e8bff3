// Stand-in for the hengx Markdown view library: a TextView that renders Markdown with commonmark
// (to HTML, then Html.fromHtml) and reports link clicks and "loaded" through listeners.
package com.hengx.markdown;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.URLSpan;
import android.view.View;
import android.widget.TextView;

import org.commonmark.parser.Parser;
import org.commonmark.renderer.html.HtmlRenderer;

public class MarkdownView extends TextView {

    public interface OnLoadingFinishListener {
        void onLoadingFinish();
    }

    public interface OnOpenLinkListener {
        void onOpenLink(String link);
    }

    private final Parser parser = Parser.builder().build();
    private final HtmlRenderer renderer = HtmlRenderer.builder().build();
    private OnLoadingFinishListener loadingFinishListener;
    private OnOpenLinkListener openLinkListener;

    public MarkdownView(Context context) {
        super(context);
        setMovementMethod(LinkMovementMethod.getInstance());
        // Posted so that a listener registered right after the constructor still hears it.
        new Handler(Looper.getMainLooper()).post(() -> {
            if (loadingFinishListener != null) loadingFinishListener.onLoadingFinish();
        });
    }

    public void setOnLoadingFinishListener(OnLoadingFinishListener listener) {
        loadingFinishListener = listener;
    }

    public void setOnOpenLinkListener(OnOpenLinkListener listener) {
        openLinkListener = listener;
    }

    /**
     * Renders markdown into this view, replacing what was shown. The boolean's meaning in the
     * original library is not known from its caller (which always passes true); it is ignored.
     */
    public void parseMarkdown(String markdown, boolean second) {
        String html = renderer.render(parser.parse(markdown == null ? "" : markdown));
        SpannableStringBuilder text =
                new SpannableStringBuilder(Html.fromHtml(html, Html.FROM_HTML_MODE_LEGACY));
        for (URLSpan span : text.getSpans(0, text.length(), URLSpan.class)) {
            final String url = span.getURL();
            int start = text.getSpanStart(span);
            int end = text.getSpanEnd(span);
            int flags = text.getSpanFlags(span);
            text.removeSpan(span);
            text.setSpan(new ClickableSpan() {
                @Override
                public void onClick(View widget) {
                    if (openLinkListener != null) openLinkListener.onOpenLink(url);
                }
            }, start, end, flags);
        }
        // Drop the blank lines Html.fromHtml leaves after the last block.
        int len = text.length();
        while (len > 0 && Character.isWhitespace(text.charAt(len - 1))) len--;
        text.delete(len, text.length());
        setText(text, BufferType.SPANNABLE);
    }
}
