/*
 * JPA entity for a settings row: an assigned id and the branch id the program treats as its own.
 */
package jalralio.smodulos.jpa;

import java.io.Serializable;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;

/**
 * Settings row of this branch. The row with id 1 holds the id of the branch the program runs at.
 */
@Entity
@Table(name = "nube_cfg")
public class NubeCfg implements Serializable {
    private static final long serialVersionUID = 1L;
    /**
     * Not generated: callers choose the id, and both the example and the test store row 1.
     */
    @Id
    @Column(name = "id")
    private Integer id;
    @Column(name = "suc_id")
    private Integer sucId;

    public NubeCfg() {
    }

    public NubeCfg(Integer id, Integer sucId) {
        this.id = id;
        this.sucId = sucId;
    }

    public Integer getSucId() {
        return sucId;
    }
}
