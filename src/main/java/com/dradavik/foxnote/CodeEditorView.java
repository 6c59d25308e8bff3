/*
 * Wraps a sora CodeEditor widget in the framework's ViewItem: onCreateView builds the editor,
 * getView casts the stored view back to it, and getCode and setCode read or replace its whole
 * text.
 */
package com.dradavik.foxnote;

import android.content.Context;

import io.github.rosemoe.sora.widget.CodeEditor;

import framework.core.base.ViewItem;

public class CodeEditorView extends ViewItem {
    public CodeEditorView(Context ctx) {
        super(ctx);
    }

    @Override
    public CodeEditor onCreateView(Context ctx) {
        return new CodeEditor(ctx);
    }

    @Override
    public CodeEditor getView() {
        return (CodeEditor) view;
    }

    public final String getCode() {
        return getView().getText().toString();
    }

    public final void setCode(String text) {
        getView().setText(text);
    }
}
