/*
 * Builds an in-memory H2 database holding the settings row for branch 1 and 36 transfer requests.
 * Then, on the Swing event thread, it opens a modal DSelSolicitud over a frame and prints the
 * request the user confirms. Seeding commits and closes its own EntityManager before the dialog
 * opens, and the dialog reads through the same factory. The factory is closed only after abrir
 * returns, and System.exit then ends the program.
 */
package jalralio.setraspasossal;

import java.util.Calendar;
import java.util.Collections;
import javax.persistence.EntityManager;
import javax.persistence.EntityManagerFactory;
import javax.persistence.Persistence;
import javax.swing.JFrame;

import jalralio.smodulos.jpa.NubeCfg;
import jalralio.smodulos.jpa.SolicitudTraspaso;

/**
 * The caller's part: a database with this branch (id 1) and requests between it and two other
 * branches, a frame, an ISolicitud that prints the choice, and the dialog.
 */
public class Ejemplo {

    public static void main(String[] args) {
        // DB_CLOSE_DELAY=-1 keeps the in-memory database alive while no connection is open;
        // without it the committed rows would vanish when the seeding EntityManager closes.
        final EntityManagerFactory emf = Persistence.createEntityManagerFactory("setraspasossalPU",
                Collections.singletonMap("javax.persistence.jdbc.url", "jdbc:h2:mem:ejemplo;DB_CLOSE_DELAY=-1"));
        // Index 0 is unused so that alias[n] is the name of branch n: 1 Centro, 2 Norte, 3 Sur.
        String[] alias = {"", "Centro", "Norte", "Sur"};
        String[] comentarios = {"Reposicion de inventario", "Pedido urgente", null};
        EntityManager em = emf.createEntityManager();
        em.getTransaction().begin();
        em.persist(new NubeCfg(1, 1));
        Calendar cal = Calendar.getInstance();
        for (int i = 0; i < 36; i++) {
            // Three of four are received by this branch; one of six is cancelled.
            int otra = 2 + i % 2;
            // Traced: i=0 gives otra=2, so Norte to this branch; i=3 gives otra=3 and i%4==3, so
            // this branch to Sur. Cancelled rows are i=5, 11, 17 and so on.
            int ori = i % 4 == 3 ? 1 : otra;
            int des = i % 4 == 3 ? otra : 1;
            em.persist(new SolicitudTraspaso(cal.getTime(), 1000L + i, ori, alias[ori], des, alias[des],
                    comentarios[i % 3], i % 6 == 5 ? "Cancelado" : "Vigente"));
            // The date steps back after every odd i, so rows come in pairs per day (i=0,1 today,
            // i=2,3 the day before).
            if (i % 2 == 1) {
                cal.add(Calendar.DAY_OF_MONTH, -1);
            }
        }
        em.getTransaction().commit();
        em.close();
        java.awt.EventQueue.invokeLater(new Runnable() {
            public void run() {
                JFrame frame = new JFrame("Ejemplo");
                frame.setSize(300, 200);
                frame.setVisible(true);
                // true makes the dialog modal over the frame; the anonymous ISolicitud only prints
                // the chosen folio and aliases.
                DSelSolicitud dialog = new DSelSolicitud(frame, true, emf, new ISolicitud() {
                    @Override
                    public void setSolicitud(SolicitudTraspaso solicitud) {
                        System.out.println("Elegida: folio " + solicitud.getFolio() + ", "
                                + solicitud.getAliasOri() + " -> " + solicitud.getAliasDes());
                    }
                });
                dialog.abrir();
                frame.dispose();
                emf.close();
                System.exit(0);
            }
        });
    }
}
