/*
 * Decides whether a view holds sensitive input: it must be a TextView that passes a password,
 * card-number, email or exact input-type check. Each check first asks kj.a_2.d and returns false
 * when that is true. It also passes any Throwable from its body to kj.a_2.b and returns false.
 */
package app.validation;

import android.text.method.PasswordTransformationMethod;
import android.util.Patterns;
import android.view.View;
import android.widget.TextView;

import kotlin.text.Regex;

import app.validation.d_2;

public final class InputFieldChecker {
    public static final InputFieldChecker INSTANCE = new InputFieldChecker();

    private InputFieldChecker() {
    }

    private final boolean isCardNumber(TextView textView) {
        if (kj.a_2.d(this)) {
            return false;
        }
        try {
            String textFromView = d_2.k(textView);
            // Whitespace is removed first, so 4111 1111 1111 1111 is checked as 16 digits.
            String clearedTextFromView = new Regex("\\s").replace(textFromView, "");
            boolean isRequiredSizeForCardNumber = true;
            int numberLength = clearedTextFromView.length();
            // Only 12 to 19 remaining characters are eligible; any other length returns false
            // before a digit is read.
            if (12 > numberLength || numberLength > 19) {
                isRequiredSizeForCardNumber = false;
            }
            if (!isRequiredSizeForCardNumber) {
                return false;
            }
            // Luhn checksum, walking the digits from the right
            int sum = 0;
            boolean alternate = false;
            for (int i = numberLength - 1; -1 < i; --i) {
                char ch = clearedTextFromView.charAt(i);
                // A non-digit such as a dash rejects the whole text.
                if (!Character.isDigit(ch)) {
                    return false;
                }
                int digit = kotlin.text.a_2.d(ch);
                // Every second digit, starting one left of the last, is doubled, and a result
                // above 9 becomes its digit sum, so 7 gives 14 and then 5. For 4111 1111 1111 1111
                // that gives 8 + 14 + 8 = 30, which passes.
                if (alternate) {
                    digit *= 2;
                    if (digit > 9) {
                        digit = (digit % 10) + 1;
                    }
                }
                sum += digit;
                alternate = !alternate;
            }
            return sum % 10 == 0;
        } catch (Throwable th) {
            kj.a_2.b(th, this);
            return false;
        }
    }

    private final boolean isEmailField(TextView textView) {
        if (kj.a_2.d(this)) {
            return false;
        }
        try {
            // An input type of exactly 32 counts as email without reading the text. Any other type
            // needs non-empty text that matches the platform email pattern.
            if (textView.getInputType() != 32) {
                d_2 fieldReader = d_2.a;
                CharSequence fieldText = fieldReader.k(textView);
                if (fieldText == null || fieldText.length() == 0) {
                    return false;
                }
                return Patterns.EMAIL_ADDRESS.matcher(fieldText).matches();
            }
            return true;
        } catch (Throwable th) {
            kj.a_2.b(th, this);
            return false;
        }
    }

    private final boolean isPasswordField(TextView textView) {
        if (kj.a_2.d(this)) {
            return false;
        }
        try {
            // Besides an exact type of 128, any PasswordTransformationMethod on the view,
            // including a subclass, marks a password field.
            if (textView.getInputType() == 128) {
                return true;
            }
            return textView.getTransformationMethod() instanceof PasswordTransformationMethod;
        } catch (Throwable th) {
            kj.a_2.b(th, this);
            return false;
        }
    }

    private final boolean isNumericField(TextView textView) {
        if (kj.a_2.d(this)) {
            return false;
        }
        try {
            // This is raw equality, so a type with extra flag bits besides 96 does not match; the
            // phone and decimal checks compare 3 and 112 the same way.
            return textView.getInputType() == 96;
        } catch (Throwable th) {
            kj.a_2.b(th, this);
            return false;
        }
    }

    private final boolean isPhoneField(TextView textView) {
        if (kj.a_2.d(this)) {
            return false;
        }
        try {
            return textView.getInputType() == 3;
        } catch (Throwable th) {
            kj.a_2.b(th, this);
            return false;
        }
    }

    private final boolean isDecimalField(TextView textView) {
        if (kj.a_2.d(this)) {
            return false;
        }
        try {
            return textView.getInputType() == 112;
        } catch (Throwable th) {
            kj.a_2.b(th, this);
            return false;
        }
    }

    public static final boolean isSensitiveInput(View view) {
        if (kj.a_2.d(InputFieldChecker.class)) {
            return false;
        }
        try {
            if (!(view instanceof TextView)) {
                return false;
            }
            InputFieldChecker inputFieldChecker = INSTANCE;
            // The checks stop at the first true, so password fields skip the digit scan and the
            // email pattern is tried last.
            if (inputFieldChecker.isPasswordField((TextView) view) || inputFieldChecker.isCardNumber((TextView) view) || inputFieldChecker.isNumericField((TextView) view) || inputFieldChecker.isDecimalField((TextView) view) || inputFieldChecker.isPhoneField((TextView) view) || inputFieldChecker.isEmailField((TextView) view)) {
                return true;
            }
            return false;
        } catch (Throwable th) {
            kj.a_2.b(th, InputFieldChecker.class);
            return false;
        }
    }
}
