package aa;

import android.util.Patterns;
import android.view.View;
import android.widget.EditText;

import java.lang.annotation.Annotation;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collections;

import ba.EmailRule;
import ba.LengthRule;
import ba.PasswordRule;
import c5.ValidationError;

/**
 * Checks the target's EditText fields against their ba rules in rule order; the first failure goes
 * to listener.showError, and when all pass listener.submitSignUp runs.
 */
public class CountrySelector {

    public interface CountrySelectorListener {
        void submitSignUp();

        void showError(View view, ValidationError error);
    }

    public final Object target;
    public CountrySelectorListener listener;

    public CountrySelector(Object target) {
        this.target = target;
    }

    public void validate() {
        ArrayList<Object[]> rules = new ArrayList<>();
        for (Field field : target.getClass().getDeclaredFields()) {
            for (Annotation rule : field.getAnnotations()) {
                if (rule instanceof LengthRule) {
                    rules.add(new Object[]{((LengthRule) rule).order(), field, rule});
                } else if (rule instanceof EmailRule) {
                    rules.add(new Object[]{((EmailRule) rule).order(), field, rule});
                } else if (rule instanceof PasswordRule) {
                    rules.add(new Object[]{((PasswordRule) rule).order(), field, rule});
                }
            }
        }
        Collections.sort(rules, (first, second) -> Integer.compare((Integer) first[0], (Integer) second[0]));
        for (Object[] entry : rules) {
            EditText view;
            try {
                Field field = (Field) entry[1];
                field.setAccessible(true);
                view = (EditText) field.get(target);
            } catch (IllegalAccessException e) {
                throw new IllegalStateException(e);
            }
            String text = view.getText().toString();
            String message = null;
            if (entry[2] instanceof LengthRule) {
                LengthRule rule = (LengthRule) entry[2];
                int length = (rule.trim() ? text.trim() : text).length();
                if (length < rule.minLength() || length > rule.maxLength()) message = rule.message();
            } else if (entry[2] instanceof EmailRule) {
                if (!Patterns.EMAIL_ADDRESS.matcher(text).matches()) message = ((EmailRule) entry[2]).message();
            } else if (text.trim().isEmpty()) {
                message = ((PasswordRule) entry[2]).message();
            }
            if (message != null) {
                listener.showError(view, new ValidationError(message));
                return;
            }
        }
        listener.submitSignUp();
    }
}
