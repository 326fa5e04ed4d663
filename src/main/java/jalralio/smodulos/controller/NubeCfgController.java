/*
 * Looks up NubeCfg rows by id through a factory given after construction; setEntityManagerFactory
 * must come first, or find throws a NullPointerException.
 */
package jalralio.smodulos.controller;

import javax.persistence.EntityManager;
import javax.persistence.EntityManagerFactory;

import jalralio.smodulos.jpa.NubeCfg;

/**
 * Reads the branch's settings row.
 */
public class NubeCfgController {
    private EntityManagerFactory emf;

    public NubeCfgController() {
    }

    public void setEntityManagerFactory(EntityManagerFactory emf) {
        this.emf = emf;
    }

    /**
     * @return the NubeCfg with that id, or null when there is none
     */
    public NubeCfg find(Integer id) {
        // Each lookup opens and closes its own EntityManager, so the returned entity is detached.
        EntityManager em = emf.createEntityManager();
        try {
            return em.find(NubeCfg.class, id);
        } finally {
            em.close();
        }
    }
}
