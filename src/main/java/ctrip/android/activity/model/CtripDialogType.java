package ctrip.android.activity.model;

/**
 * Kinds of dialog that DialogHelper2 shows: one button (SINGLE), two buttons (EXCUTE), a view
 * the caller supplies (CUSTOMER), a progress dialog (PROGRESS), and the list/picker kinds that
 * are shown as CUSTOMER dialogs.
 */
public enum CtripDialogType {
    SINGLE, EXCUTE, CUSTOMER, PROGRESS, PSGCARD_GO, PSGCARD_RETURN, SINGLE_MENU, Dialog_Age, SINGLE_LIST_TICKET
}
