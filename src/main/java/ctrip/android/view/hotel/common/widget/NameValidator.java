/*
 * Keeps a PersonModel's name fields in step with the bound editor and gathers the results of the
 * rule groups run against them. Call bindView first: it decides which fields exist, and so the
 * language, and bindPerson only fills fields already found. Each addGroup appends to the results
 * until clear is called.
 */
package ctrip.android.view.hotel.common.widget;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import ctrip.android.youth.R;
import ctrip.base.logical.component.widget.CtripEditableInfoBar;
import ctrip.business.viewmodel.PersonModel;

import java.util.ArrayList;
import java.util.List;

/**
 * Checks a guest's names as typed in the hotel editor: bound to the editor in use (the Chinese
 * name, or the English last and first names) it keeps the person's name fields up to date, and
 * each group added runs its rules on them.
 */
public class NameValidator {
    private final List<ValidationResult> results = new ArrayList<ValidationResult>();
    /**
     * This is a blank person until bindPerson runs, so text typed before then goes into it.
     */
    private PersonModel person = new PersonModel();
    private CtripEditableInfoBar chineseName;
    private CtripEditableInfoBar lastName;
    private CtripEditableInfoBar firstName;

    /** The editor in use: R.id.mChineseEditor, or the English one with the last and first names. */
    public void bindView(View editor) {
        if (editor.getId() == R.id.mChineseEditor) {
            chineseName = (CtripEditableInfoBar) editor.findViewById(R.id.person_edit_name);
            // The number tells the watcher which field to write: 0 for the Chinese name, 1 for the
            // last name, 2 for the first name.
            watch(chineseName, 0);
        } else {
            lastName = (CtripEditableInfoBar) editor.findViewById(R.id.person_edit_name_en);
            firstName = (CtripEditableInfoBar) editor.findViewById(R.id.hotel_person_first_name);
            watch(lastName, 1);
            watch(firstName, 2);
        }
    }

    /** The person whose names the editor shows and fills. */
    public void bindPerson(PersonModel person) {
        this.person = person;
        if (chineseName != null) {
            chineseName.setEditorText(person.nameCN);
        }
        if (lastName != null) {
            String last = person.lastName;
            String first = person.firstName;
            // When no last name is stored, the English name is split at its first slash:
            // "SMITH/JOHN" gives last "SMITH" and first "JOHN".
            if ((last == null || last.length() == 0) && person.nameEN != null && person.nameEN.contains("/")) {
                last = person.nameEN.substring(0, person.nameEN.indexOf('/'));
                first = person.nameEN.substring(person.nameEN.indexOf('/') + 1);
            }
            lastName.setEditorText(last);
            firstName.setEditorText(first);
        }
    }

    private void watch(CtripEditableInfoBar field, final int which) {
        field.getmEditText().addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Stored trimmed, so leading and trailing spaces never reach the rules.
                String text = s.toString().trim();
                if (which == 0) {
                    person.nameCN = text;
                } else if (which == 1) {
                    person.lastName = text;
                } else {
                    person.firstName = text;
                }
            }
        });
    }

    String getLanguage() {
        // A bound Chinese field makes the language "zh"; any other editor means "en".
        return chineseName != null ? "zh" : "en";
    }

    PersonModel getPerson() {
        return person;
    }

    public void clear() {
        results.clear();
    }

    public void addGroup(ValidatorGroup group) {
        // Results add up across groups; call clear before checking again.
        results.addAll(group.run(this));
    }

    public List<ValidationResult> getResults() {
        return results;
    }

    public void highlightLastName() {
        // Only moves focus, and does nothing while the Chinese editor is bound.
        if (lastName != null) {
            lastName.getmEditText().requestFocus();
        }
    }

    public void highlightFirstName() {
        if (firstName != null) {
            firstName.getmEditText().requestFocus();
        }
    }

    /**
     * Returns true for empty text, and Character.isLetter accepts letters of any script, Chinese
     * characters included.
     */
    static boolean lettersOnly(String text) {
        for (int i = 0; i < text.length(); i++) {
            if (!Character.isLetter(text.charAt(i))) {
                return false;
            }
        }
        return true;
    }
}
