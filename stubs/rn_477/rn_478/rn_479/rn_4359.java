/*
 * Stand-in, under the name the app code uses, for the app framework's speech helper over Android's
 * TextToSpeech: its listener hears whether the engine started.
 */
package rn_477.rn_478.rn_479;

import android.content.Context;
import android.speech.tts.TextToSpeech;

import java.util.Locale;

public class rn_4359 {

    public interface rn_4374_r {
        void dispatch(boolean success);
    }

    private final TextToSpeech speech;
    private rn_4374_r initListener;

    public rn_4359(Context context) {
        speech = new TextToSpeech(context, new TextToSpeech.OnInitListener() {
            @Override
            public void onInit(int status) {
                if (initListener != null) {
                    initListener.dispatch(status == TextToSpeech.SUCCESS);
                }
            }
        });
    }

    public void rn_4374_s(rn_4374_r listener) {
        initListener = listener;
    }

    public void rn_4364(Locale locale) {
        speech.setLanguage(locale);
    }

    public void rn_4367(String text) {
        speech.speak(text, TextToSpeech.QUEUE_FLUSH, null, "rn_4359");
    }
}
