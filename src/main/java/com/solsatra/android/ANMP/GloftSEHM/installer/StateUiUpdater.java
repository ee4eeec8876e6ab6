/*
 * Runs one screen change of the installer. It stores the layout id, sets it as the content view
 * and updates currentState and previousState only when the state actually differs. The switch then
 * adds buttons to the installer's active-button list, hides button slots through
 * setButtonContainerVisibility and picks message text from storageMode, installType, sizes and
 * earlier states. Any exception in that phase moves the installer to state 21 and ends the run.
 * Otherwise refreshLayout runs and each active button gets the shared buttonClickListener, with
 * errors at that point ignored.
 */
package com.solsatra.android.ANMP.GloftSEHM.installer;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.solsatra.android.ANMP.GloftSEHM.installer.utils.Tracker;

// Sets the layout for a state and fills in its buttons and message text.
class StateUiUpdater implements Runnable {
    /**
     * Captures all that run needs. The context is only handed to installer.getString and is not
     * read otherwise.
     */
    StateUiUpdater(GameInstaller installer, int layoutId, int state, Context context) {
        this.installer = installer;
        this.layoutId = layoutId;
        this.state = state;
        this.context = context;
    }

    /**
     * Activity whose views, fields and helper methods every case reads and writes.
     */
    final GameInstaller installer;
    final Context context;
    /**
     * State this run switches to. The switch handles 0–5, 7–10, 13, 15–23 and 27–29; any other
     * value gets the layout and the state bookkeeping but no button or text changes.
     */
    final int state;
    /**
     * Layout set as the content view. It must contain every view the chosen case looks up, or a
     * failed cast or null view sends the installer to state 21.
     */
    final int layoutId;

    @Override
    public void run() {
        try {
            // Stored before setContentView, so it already holds the new id if inflation throws and
            // the catch below runs.
            installer.currentLayoutId = layoutId;
            // Replaces the whole view tree, so each view found below belongs to the new layout,
            // with its default texts and no listeners.
            installer.setContentView(layoutId);
            // Comparing before the update lets a repeat of the same state keep previousState. For
            // example, currentState 3 and state 4 give previousState 3 and currentState 4, while a
            // second run with state 4 leaves both unchanged.
            boolean stateChanged = state != installer.currentState;
            if (stateChanged) {
                installer.previousState = installer.currentState;
                installer.currentState = state;
            }

            switch (state) {
                // States 0 and 19 show no buttons and remove the message view from the layout
                // entirely.
                case 0:
                    installer.setButtonContainerVisibility(2131624104, false);
                    installer.setButtonContainerVisibility(2131624100, false);
                    installer.setButtonContainerVisibility(2131624102, false);
                    ((TextView) installer.findViewById(2131624098)).setVisibility(View.GONE);
                    break;
                // State 1 makes the two buttons with ids ending 100 and 102 active and hides the
                // third slot; its message is a single string when storageMode is 2, and otherwise
                // two strings joined by a newline.
                case 1:
                    // Only buttons added to getActiveButtons get buttonClickListener after the
                    // switch.
                    installer.getActiveButtons().add((Button) installer.findViewById(2131624100));
                    installer.getActiveButtons().add((Button) installer.findViewById(2131624102));
                    installer.setButtonContainerVisibility(2131624104, false);
                    if (installer.storageMode == 2) {
                        ((TextView) installer.findViewById(2131624098)).setText(installer.getString(2131230805, this.context));
                    } else {
                        ((TextView) installer.findViewById(2131624098)).setText(
                                installer.getString(2131230804, this.context) +
                                        "\n" +
                                        installer.getString(2131230803, this.context)
                        );
                    }
                    break;
                // State 2 uses the same two buttons as state 1, with a message that depends on the
                // storage check.
                case 2: {
                    installer.getActiveButtons().add((Button) installer.findViewById(2131624100));
                    installer.getActiveButtons().add((Button) installer.findViewById(2131624102));
                    installer.setButtonContainerVisibility(2131624104, false);
                    TextView messageView = (TextView) installer.findViewById(2131624098);
                    messageView.setText(installer.getString(2131230840, this.context));

                    // The default message set just above is overwritten only when a storage check
                    // exists and has failed; a null storageCheck keeps the default.
                    if (installer.storageCheck != null && installer.storageCheck.failed) {
                        messageView.setText(installer.getString(2131230842, this.context));
                    }
                    break;
                }
                // State 3 makes all three buttons active with their own captions; storageMode 2
                // replaces the second caption and picks a different message.
                case 3:
                    installer.getActiveButtons().add((Button) installer.findViewById(2131624100));
                    ((Button) installer.findViewById(2131624100)).setText(installer.getString(2131230839, this.context));
                    installer.getActiveButtons().add((Button) installer.findViewById(2131624102));
                    ((Button) installer.findViewById(2131624102)).setText(installer.getString(2131230788, this.context));
                    installer.getActiveButtons().add((Button) installer.findViewById(2131624104));
                    ((Button) installer.findViewById(2131624104)).setText(installer.getString(2131230786, this.context));
                    if (installer.storageMode == 2) {
                        ((Button) installer.findViewById(2131624102)).setText(installer.getString(2131230850, this.context));
                        ((TextView) installer.findViewById(2131624098)).setText(installer.getString(2131230812, this.context));
                    } else {
                        ((TextView) installer.findViewById(2131624098)).setText(installer.getString(2131230810, this.context));
                    }
                    break;
                // State 4 offers only the first button, with its caption replaced, and hides the
                // other two slots.
                case 4:
                    installer.getActiveButtons().add((Button) installer.findViewById(2131624100));
                    ((Button) installer.findViewById(2131624100)).setText(installer.getString(2131230831, this.context));
                    installer.setButtonContainerVisibility(2131624102, false);
                    installer.setButtonContainerVisibility(2131624104, false);
                    // previousState was already updated above, so on a fresh entry this tests the
                    // state just left. The paired messages apply only when storageMode is not 1
                    // and that state was not 28; storageMode 1 or arriving from 28 uses a third
                    // message. Example: storageMode 2 with previousState 9 takes the first branch
                    // and its storageMode-2 text.
                    if (installer.storageMode != 1 && installer.previousState != 28) {
                        if (installer.storageMode == 2) {
                            ((TextView) installer.findViewById(2131624098)).setText(installer.getString(2131230797, this.context));
                        } else {
                            ((TextView) installer.findViewById(2131624098)).setText(installer.getString(2131230796, this.context));
                        }
                    } else {
                        ((TextView) installer.findViewById(2131624098)).setText(installer.getString(2131230798, this.context));
                    }
                    // onStateChanged runs only on a real entry into state 4, not when state 4 is
                    // laid out again.
                    if (stateChanged) {
                        installer.onStateChanged();
                    }
                    break;
                case 5: {
                    // State 5 shows only the third button. The progress maximum is totalSize in
                    // kilobytes plus one; for example, 10,485,760 bytes gives 10,240 + 1 = 10,241.
                    // The + 1 keeps the maximum at 1 or more when totalSize is under 1 KB. This
                    // matches UpdateProgressRunnable, which reports downloaded bytes / 1024 plus
                    // baseProgress.
                    installer.getActiveButtons().add((Button) installer.findViewById(2131624104));
                    installer.setButtonContainerVisibility(2131624100, false);
                    installer.setButtonContainerVisibility(2131624102, false);
                    ((ProgressBar) installer.findViewById(2131624107)).setMax((int) (installer.totalSize / 1024L + 1L));
                    ((TextView) installer.findViewById(2131624098)).setText(installer.getString(2131230795, this.context));
                    TextView progressText = (TextView) installer.findViewById(2131624106);
                    // The text is hidden but keeps its space until ShowTextRunnable makes it
                    // visible.
                    progressText.setVisibility(View.INVISIBLE);
                    // With storageMode 1 the hidden progress text is filled in here; in other
                    // modes ShowTextRunnable sets the text later on the same view when it shows
                    // it.
                    if (installer.storageMode == 1) {
                        progressText.setText(installer.getString(2131230792, this.context));
                        break;
                    }
                    if (installer.spaceCheckMode == 1) {
                        TextView messageView = (TextView) installer.findViewById(2131624098);
                        break;
                    }
                    TextView messageView = (TextView) installer.findViewById(2131624098);
                    break;
                }
                // States 7 and 28 share one screen: two active buttons, the third slot hidden and
                // the same message.
                case 7:
                case 28:
                    installer.getActiveButtons().add((Button) installer.findViewById(2131624100));
                    installer.getActiveButtons().add((Button) installer.findViewById(2131624102));
                    installer.setButtonContainerVisibility(2131624104, false);
                    ((TextView) installer.findViewById(2131624098)).setText(installer.getString(2131230806, this.context));
                    break;
                // State 8 shows two buttons whose captions and message depend on the data path and
                // on progress so far.
                case 8: {
                    installer.getActiveButtons().add((Button) installer.findViewById(2131624100));
                    installer.getActiveButtons().add((Button) installer.findViewById(2131624102));
                    installer.setButtonContainerVisibility(2131624104, false);
                    TextView messageView = (TextView) installer.findViewById(2131624098);
                    // The alternate message and captions apply only when dataPath fails
                    // isPathValid and baseProgress is still 0; any progress, or a valid path,
                    // gives the standard message with the layout's captions.
                    if (!installer.isPathValid(installer.dataPath) && installer.baseProgress == 0) {
                        messageView.setText(installer.getString(2131230830, this.context));
                        ((Button) installer.findViewById(2131624100)).setText(installer.getString(2131230838, this.context));
                        ((Button) installer.findViewById(2131624102)).setText(installer.getString(2131230786, this.context));
                        break;
                    }
                    messageView.setText(installer.getString(2131230799, this.context));
                    break;
                }
                case 9:
                    installer.getActiveButtons().add((Button) installer.findViewById(2131624100));
                    installer.getActiveButtons().add((Button) installer.findViewById(2131624102));
                    installer.setButtonContainerVisibility(2131624104, false);
                    ((TextView) installer.findViewById(2131624098)).setText(installer.getString(2131230800, this.context));
                    // This progress view is removed from the layout for state 9, as it is in state
                    // 21.
                    installer.setProgressVisibility(2131624114, false);
                    // The message set above is overwritten for storageMode 1 and 2. storageMode 0
                    // keeps that message and changes both captions, and any other mode keeps the
                    // layout's captions.
                    if (installer.storageMode == 1) {
                        ((Button) installer.findViewById(2131624102)).setText(installer.getString(2131230820, this.context));
                        ((TextView) installer.findViewById(2131624098)).setText(installer.getString(2131230813, this.context));
                    } else if (installer.storageMode == 0) {
                        ((Button) installer.findViewById(2131624102)).setText(installer.getString(2131230849, this.context));
                        ((Button) installer.findViewById(2131624100)).setText(installer.getString(2131230851, this.context));
                    } else if (installer.storageMode == 2) {
                        ((Button) installer.findViewById(2131624102)).setText(installer.getString(2131230850, this.context));
                        ((TextView) installer.findViewById(2131624098)).setText(installer.getString(2131230801, this.context));
                        ((Button) installer.findViewById(2131624100)).setText(installer.getString(2131230851, this.context));
                    }
                    break;
                // State 10 reports how much space the install needs, in whole mebibytes.
                case 10: {
                    installer.getActiveButtons().add((Button) installer.findViewById(2131624100));
                    installer.getActiveButtons().add((Button) installer.findViewById(2131624102));
                    installer.setButtonContainerVisibility(2131624104, false);
                    TextView messageView = (TextView) installer.findViewById(2131624098);
                    // Shifting out 20 bits floors the byte count to mebibytes, and the + 1 rounds
                    // up. For example, 52,428,800 bytes gives 50 + 1 = 51; an exact multiple still
                    // gets the extra 1.
                    int requiredMb = (int) ((GameInstaller.m_iRealRequiredSize >> 20) + 1L);
                    messageView.setText(installer.getFormattedString(2131230802, null, "" + requiredMb));
                    break;
                }
                // State 13 shows a single button, with its caption replaced, and builds its
                // message from a template.
                case 13: {
                    installer.getActiveButtons().add((Button) installer.findViewById(2131624100));
                    ((Button) installer.findViewById(2131624100)).setText(installer.getString(2131230831, this.context));
                    installer.setButtonContainerVisibility(2131624104, false);
                    installer.setButtonContainerVisibility(2131624102, false);

                    String placeholder = "{GAME_NAME}";
                    String gameName = installer.getString(2131230898);
                    // The message comes from installer.messageTemplate with the {GAME_NAME} token
                    // and the game-name string passed to replacePlaceholder, not from a fixed
                    // string.
                    String resolvedMessage = installer.replacePlaceholder(installer.messageTemplate, placeholder, gameName);
                    ((TextView) installer.findViewById(2131624098)).setText(resolvedMessage);
                    break;
                }
                case 15:
                    // The unsupported-device event is sent only on entry, so laying out state 15
                    // again does not report it twice.
                    if (stateChanged)
                        Tracker.UnsupportedDeviceTracker();

                    installer.getActiveButtons().add((Button) installer.findViewById(2131624100));
                    ((Button) installer.findViewById(2131624100)).setText(installer.getString(2131230831, this.context));
                    installer.setButtonContainerVisibility(2131624102, false);
                    installer.setButtonContainerVisibility(2131624104, false);
                    ((TextView) installer.findViewById(2131624098)).setText(installer.getString(2131230822));
                    break;
                // State 16 shows two buttons with the third slot hidden and a fixed message.
                case 16:
                    installer.getActiveButtons().add((Button) installer.findViewById(2131624100));
                    installer.getActiveButtons().add((Button) installer.findViewById(2131624102));
                    installer.setButtonContainerVisibility(2131624104, false);
                    ((TextView) installer.findViewById(2131624098)).setText(installer.getString(2131230809, this.context));
                    break;
                // State 17 has the same button setup as state 16, with a different message.
                case 17:
                    installer.getActiveButtons().add((Button) installer.findViewById(2131624100));
                    installer.getActiveButtons().add((Button) installer.findViewById(2131624102));
                    installer.setButtonContainerVisibility(2131624104, false);
                    ((TextView) installer.findViewById(2131624098)).setText(installer.getString(2131230841, this.context));
                    break;
                // State 18 offers one button and shows how much data the update needs.
                case 18: {
                    installer.getActiveButtons().add((Button) installer.findViewById(2131624100));
                    ((Button) installer.findViewById(2131624100)).setText(installer.getString(2131230831, this.context));
                    installer.setButtonContainerVisibility(2131624104, false);
                    installer.setButtonContainerVisibility(2131624102, false);
                    long fullSize = installer.fullUpdateSize;
                    long installedSize = installer.installedSize;
                    // When isFullUpdate(0) holds, the whole fullUpdateSize is shown and its own
                    // message id is used; otherwise only the part beyond installedSize is shown.
                    // For example, full 500 and installed 320 give 180. The number goes into the
                    // text unconverted.
                    long downloadSize = installer.isFullUpdate(0) ? fullSize : fullSize - installedSize;
                    int messageId = installer.isFullUpdate(0) ? 2131230828 : 2131230827;
                    String sizeText = "" + downloadSize;
                    ((TextView) installer.findViewById(2131624098)).setText(installer.getFormattedString(messageId, null, sizeText));
                    break;
                }
                case 19:
                    installer.setButtonContainerVisibility(2131624104, false);
                    installer.setButtonContainerVisibility(2131624100, false);
                    installer.setButtonContainerVisibility(2131624102, false);
                    ((TextView) installer.findViewById(2131624098)).setVisibility(View.GONE);
                    break;
                // State 20 makes only the third button active, as states 5 and 27 do, with both
                // other slots hidden.
                case 20:
                    installer.getActiveButtons().add((Button) installer.findViewById(2131624104));
                    installer.setButtonContainerVisibility(2131624100, false);
                    installer.setButtonContainerVisibility(2131624102, false);
                    ((TextView) installer.findViewById(2131624098)).setText(installer.getString(2131230857, this.context));
                    break;
                // State 21, which the catch below also switches to, offers one button and removes
                // the progress view; its message depends on whether installType is 29.
                case 21:
                    installer.getActiveButtons().add((Button) installer.findViewById(2131624100));
                    ((Button) installer.findViewById(2131624100)).setText(installer.getString(2131230831, this.context));
                    installer.setButtonContainerVisibility(2131624104, false);
                    installer.setButtonContainerVisibility(2131624102, false);
                    installer.setProgressVisibility(2131624114, false);
                    if (installer.installType == 29) {
                        ((TextView) installer.findViewById(2131624098)).setText(installer.getString(2131230843, this.context));
                    } else {
                        ((TextView) installer.findViewById(2131624098)).setText(installer.getString(2131230807, this.context));
                    }
                    break;
                case 22:
                    // For installType 41 the bar counts in unzip units: its maximum is unzipSize +
                    // 1, and UpdateProgressRunnable then shows baseProgress alone for that type.
                    if (installer.installType == 41) {
                        ProgressBar progressBar = (ProgressBar) installer.findViewById(2131624107);
                        progressBar.setMax((int) (installer.unzipSize + 1L));
                    }
                    // All three button slots are hidden and no button is made active in state 22.
                    installer.setButtonContainerVisibility(2131624104, false);
                    installer.setButtonContainerVisibility(2131624100, false);
                    installer.setButtonContainerVisibility(2131624102, false);
                    ((TextView) installer.findViewById(2131624098)).setText(installer.getString(2131230856, this.context));
                    break;
                // State 23 makes two buttons active with captions, hides the third slot and picks
                // its message by storageMode 2.
                case 23:
                    installer.getActiveButtons().add((Button) installer.findViewById(2131624100));
                    ((Button) installer.findViewById(2131624100)).setText(installer.getString(2131230831, this.context));
                    installer.getActiveButtons().add((Button) installer.findViewById(2131624102));
                    ((Button) installer.findViewById(2131624102)).setText(installer.getString(2131230786, this.context));
                    installer.setButtonContainerVisibility(2131624104, false);
                    if (installer.storageMode == 2) {
                        ((TextView) installer.findViewById(2131624098)).setText(installer.getString(2131230812, this.context));
                    } else {
                        ((TextView) installer.findViewById(2131624098)).setText(installer.getString(2131230811, this.context));
                    }
                    break;
                // State 27 matches state 5's button and progress setup. Its fixed message is set
                // by resource id directly, and its progress text stays hidden with no text filled
                // in here.
                case 27:
                    installer.getActiveButtons().add((Button) installer.findViewById(2131624104));
                    installer.setButtonContainerVisibility(2131624100, false);
                    installer.setButtonContainerVisibility(2131624102, false);
                    ((ProgressBar) installer.findViewById(2131624107)).setMax((int) (installer.totalSize / 1024L + 1L));
                    ((TextView) installer.findViewById(2131624098)).setText(2131230815);
                    ((TextView) installer.findViewById(2131624106)).setVisibility(View.INVISIBLE);
                    break;
                // State 29 shows one button, with its caption replaced, and a fixed message.
                case 29:
                    installer.getActiveButtons().add((Button) installer.findViewById(2131624100));
                    ((Button) installer.findViewById(2131624100)).setText(installer.getString(2131230831, this.context));
                    installer.setButtonContainerVisibility(2131624102, false);
                    installer.setButtonContainerVisibility(2131624104, false);
                    ((TextView) installer.findViewById(2131624098)).setText(installer.getString(2131230829, this.context));
                    break;
                // Unknown states keep the new layout and the updated state fields with nothing
                // else changed.
                default:
                    break;
            }
        } catch (Exception ex) {
            // A view missing from the layout or of an unexpected type ends up here: the installer
            // moves to state 21, and refreshLayout and listener wiring are skipped for this run.
            installer.changeState(21);
            return;
        }

        try {
            // This runs only after the switch finished without an exception; any error from here
            // on is ignored.
            installer.refreshLayout();
            // Every collected button gets the same buttonClickListener, which forwards its view id
            // to onButtonClick.
            for (Button button : installer.getActiveButtons()) {
                button.setOnClickListener(installer.buttonClickListener);
            }
        } catch (Exception ex) {
        }
    }
}
