/*
 * Static helper that binds Escape on a dialog to hiding it.
 */
package jalralio.sutil;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.KeyStroke;

/**
 * Helpers shared by the dialogs.
 */
public class Dialogo {

    /**
     * Escape, wherever the focus is in the dialog, hides it. Hiding rather than disposing lets the
     * dialog be shown again.
     */
    public static void addEscapeListener(final JDialog dialog) {
        // A binding on the root pane with WHEN_IN_FOCUSED_WINDOW fires whichever child holds the
        // focus; the test checks it from both the table and the search field.
        dialog.getRootPane().registerKeyboardAction(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) {
                dialog.setVisible(false);
            }
        }, KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, 0), JComponent.WHEN_IN_FOCUSED_WINDOW);
    }
}
