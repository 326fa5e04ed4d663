/*
 * Shows transfer requests in a dialog and lets the user pick one, filtering them by text, a date
 * range and a status, and paging with PageUp and PageDown. Beans Binding ties the table rows to
 * the controller's listaElementos, the filter widgets to the controller's busqueda, fini, ffin and
 * estado, and the table selection to this dialog's solicitud property. The constructor sets the
 * EntityManagerFactory on both controllers before it reads the branch configuration and sets the
 * filters. abrir shows the dialog. seleccionar passes any selected request to the ISolicitud
 * callback and hides the dialog, which happens on Enter, on a double click or from code.
 */
package jalralio.setraspasossal;

import java.awt.Color;
import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;
import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;

import javax.persistence.EntityManagerFactory;
import javax.swing.AbstractAction;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JRootPane;
import javax.swing.JTable;
import javax.swing.KeyStroke;
import javax.swing.SwingConstants;
import javax.swing.UIManager;
import javax.swing.table.DefaultTableCellRenderer;

import jalralio.smodulos.comp.JPagePanel;
import jalralio.smodulos.controller.NubeCfgController;
import jalralio.smodulos.controller.SolicitudTraspasoController;
import jalralio.smodulos.jpa.NubeCfg;
import jalralio.smodulos.jpa.SolicitudTraspaso;
import jalralio.sutil.Dialogo;

public class DSelSolicitud extends javax.swing.JDialog {
    /**
     * Kept from the constructor; the same factory is also given to both controllers there.
     */
    private EntityManagerFactory emf;
    /**
     * Callback that receives the chosen request in seleccionar.
     */
    private ISolicitud iso;
    /**
     * Created by the field initializer, so it already exists when the constructor runs
     * initComponents, which hands it to JPagePanel and to the EL bindings.
     */
    private SolicitudTraspasoController solicitudTraspasoController = new SolicitudTraspasoController();
    private SolicitudTraspaso solicitud;
    /**
     * Must equal the EL name in the ${solicitud} binding so that the binding hears the change
     * events fired in setSolicitud.
     */
    public static final String PROP_SOLICITUD = "solicitud";
    private NubeCfgController nubeCfgController = new NubeCfgController();
    /**
     * One formatter instance is shared by both date pickers, so both show dd/MM/yyyy.
     */
    private SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy");
    /**
     * A single renderer instance draws all five columns.
     */
    private MiRenderer miRen = new MiRenderer();

    /**
     * initComponents runs before iso is assigned and before the controllers get their factory. The
     * bindings and the paging panel therefore exist first, and later filter changes reach the
     * widgets through them.
     */
    public DSelSolicitud(java.awt.Frame parent, boolean modal,EntityManagerFactory emf,ISolicitud iso) {
        super(parent, modal);
        Dialogo.addEscapeListener(this);
        initComponents();
        this.iso = iso;
        // Gives the header the same bold Lucida Sans font as the cells.
        tSolicitudes.getTableHeader().setFont(tSolicitudes.getFont());
        // Enter must not move the selection to the next row
        tSolicitudes.getActionMap().put("selectNextRowCell",new AbstractAction(){
                @Override
                public void actionPerformed(ActionEvent e) {
                }
            });
        // Indices 0 to 4 are the five columns bound in initComponents (Fecha, Folio, Suc. Origen,
        // Suc. Destino, Comentario), so each one exists here.
        tSolicitudes.getColumnModel().getColumn(0).setCellRenderer(miRen);
        tSolicitudes.getColumnModel().getColumn(1).setCellRenderer(miRen);
        tSolicitudes.getColumnModel().getColumn(2).setCellRenderer(miRen);
        tSolicitudes.getColumnModel().getColumn(3).setCellRenderer(miRen);
        tSolicitudes.getColumnModel().getColumn(4).setCellRenderer(miRen);
        this.emf = emf;
        // Both controllers need the factory before any query, so this must come before the find
        // call below.
        solicitudTraspasoController.setEntityManagerFactory(emf);
        nubeCfgController.setEntityManagerFactory(emf);
        // Reads the configuration row with key 1. getSucId is called on the result directly, so
        // constructing the dialog depends on that row being present.
        NubeCfg sucInfo = nubeCfgController.find(1);
        int suc_id = sucInfo.getSucId();
        System.out.println("SUC_ID: " + suc_id);
        // The branch id from the configuration row is handed to the controller before the type and
        // state filters are set.
        solicitudTraspasoController.setSucursal_ID(suc_id);
        solicitudTraspasoController.setType("Recibidas");
        // Because cbEst1 is bound READ_WRITE to estado, the final value "Vigente" also selects the
        // first entry of the combo box.
        solicitudTraspasoController.setEstado("");
        solicitudTraspasoController.setEstado("Vigente");
        // Assigning null before the empty string means the second call always changes the value,
        // even if busqueda was already empty; the bound search field ends up blank.
        solicitudTraspasoController.setBusqueda(null);
        solicitudTraspasoController.setBusqueda("");
        registrarShortcuts();
    }

    /**
     * Both keys are registered WHEN_IN_FOCUSED_WINDOW, so they work whichever component in the
     * dialog has focus. The controller receives an ActionEvent whose command is "PGUP" or "PGDN".
     */
    private void registrarShortcuts() {
        JRootPane rp = getRootPane();
        rp.registerKeyboardAction(solicitudTraspasoController,
                "PGUP", KeyStroke.getKeyStroke(KeyEvent.VK_PAGE_UP, 0),JComponent.WHEN_IN_FOCUSED_WINDOW);
        rp.registerKeyboardAction(solicitudTraspasoController,
                "PGDN", KeyStroke.getKeyStroke(KeyEvent.VK_PAGE_DOWN, 0),JComponent.WHEN_IN_FOCUSED_WINDOW);
    }

    /**
     * Get the value of solicitud
     *
     * @return the value of solicitud
     */
    public SolicitudTraspaso getSolicitud() {
        return solicitud;
    }

    /**
     * Set the value of solicitud
     *
     * @param solicitud new value of solicitud
     */
    public void setSolicitud(SolicitudTraspaso solicitud) {
        // The old value is captured first so the event carries both values. The binding also calls
        // this setter when the table selection changes, because ${solicitud} is bound READ_WRITE
        // to selectedElement.
        SolicitudTraspaso oldSolicitud = this.solicitud;
        this.solicitud = solicitud;
        firePropertyChange(PROP_SOLICITUD, oldSolicitud, solicitud);
    }

    public SolicitudTraspasoController getSolicitudTraspasoController() {
        // The EL expressions in initComponents reach the controller through this getter, starting
        // from this dialog.
        return solicitudTraspasoController;
    }

    public void setSolicitudTraspasoController(SolicitudTraspasoController solicitudTraspasoController) {
        // JPagePanel and the PageUp/PageDown actions keep the instance they received during
        // construction. Assigning a new controller here does not change them.
        this.solicitudTraspasoController = solicitudTraspasoController;
    }

    public void abrir(){
        tfBuscar.requestFocus();
        // Resets the destination search to the empty string each time the dialog opens. As in the
        // constructor, null comes first so the value always changes.
        solicitudTraspasoController.setBusquedaDestino(null);
        solicitudTraspasoController.setBusquedaDestino("");
        // Centering on the parent has to happen before setVisible, so the dialog appears already
        // in place.
        setLocationRelativeTo(getParent());
        // If the dialog was built modal, this call returns only after the dialog is hidden again.
        setVisible(true);
    }

    public void seleccionar(){
        // Reads the bound selection. With nothing selected the callback is not called, but the
        // dialog still hides.
        if (getSolicitud()!=null){
            iso.setSolicitud(solicitud);
        }
        // The dialog is hidden rather than disposed, so abrir can show it again with its state
        // intact.
        setVisible(false);
    }

    /** This method is called from within the constructor to
     * initialize the form.
     */
    @SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents() {

        // All bindings below are collected in this group, and the group is bound at the end of the
        // method once every widget exists.
        bindingGroup = new org.jdesktop.beansbinding.BindingGroup();

        pCont = new javax.swing.JPanel();
        jScrollPane1 = new javax.swing.JScrollPane();
        tSolicitudes = new javax.swing.JTable();
        jPanel2 = new javax.swing.JPanel();
        // The paging panel works with the same controller as the table binding and receives the
        // table and its scroll pane.
        jPagePanel1 = new JPagePanel(solicitudTraspasoController, new JComponent[]{tSolicitudes, jScrollPane1});
        pBar = new javax.swing.JPanel();
        tfBuscar = new javax.swing.JTextField();
        lBuscar = new javax.swing.JLabel();
        dpFechaFin = new org.jdesktop.swingx.JXDatePicker();
        dpFechaIni = new org.jdesktop.swingx.JXDatePicker();
        lBuscar2 = new javax.swing.JLabel();
        lBuscar3 = new javax.swing.JLabel();
        cbEst1 = new javax.swing.JComboBox<>();
        lBuscar6 = new javax.swing.JLabel();

        // Closing from the title bar disposes the dialog, whereas seleccionar only hides it.
        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
        setTitle("Seleccionar Solicitud");
        setResizable(false);

        pCont.setBackground(new java.awt.Color(255, 255, 255));
        pCont.setName("pCont"); // NOI18N

        jScrollPane1.setName("jScrollPane1"); // NOI18N

        tSolicitudes.setFont(new java.awt.Font("Lucida Sans", 1, 12)); // NOI18N
        tSolicitudes.setName("tSolicitudes"); // NOI18N
        // Single selection keeps selectedElement to at most one request, which is what the
        // solicitud binding expects.
        tSolicitudes.setSelectionMode(javax.swing.ListSelectionModel.SINGLE_SELECTION);
        tSolicitudes.getTableHeader().setReorderingAllowed(false);

        // The table rows come from the controller's listaElementos, read through this dialog's
        // getter.
        org.jdesktop.beansbinding.ELProperty eLProperty = org.jdesktop.beansbinding.ELProperty.create("${solicitudTraspasoController.listaElementos}");
        org.jdesktop.swingbinding.JTableBinding jTableBinding = org.jdesktop.swingbinding.SwingBindings.createJTableBinding(org.jdesktop.beansbinding.AutoBinding.UpdateStrategy.READ_WRITE, this, eLProperty, tSolicitudes);
        // Column order here fixes the indices 0 to 4 that the constructor uses when it installs
        // the renderer.
        org.jdesktop.swingbinding.JTableBinding.ColumnBinding columnBinding = jTableBinding.addColumnBinding(org.jdesktop.beansbinding.ELProperty.create("${fecha}"));
        columnBinding.setColumnName("Fecha");
        // Declaring Date as the column class gives the renderer a Date value, which it formats as
        // dd/MM/yyyy.
        columnBinding.setColumnClass(java.util.Date.class);
        // Every column is read-only, so the READ_WRITE table binding never changes a request's
        // fields from the table.
        columnBinding.setEditable(false);
        columnBinding = jTableBinding.addColumnBinding(org.jdesktop.beansbinding.ELProperty.create("${folio}"));
        columnBinding.setColumnName("Folio");
        columnBinding.setColumnClass(Long.class);
        columnBinding.setEditable(false);
        columnBinding = jTableBinding.addColumnBinding(org.jdesktop.beansbinding.ELProperty.create("${aliasOri}"));
        columnBinding.setColumnName("Suc. Origen");
        columnBinding.setColumnClass(String.class);
        columnBinding.setEditable(false);
        columnBinding = jTableBinding.addColumnBinding(org.jdesktop.beansbinding.ELProperty.create("${aliasDes}"));
        columnBinding.setColumnName("Suc. Destino");
        columnBinding.setColumnClass(String.class);
        columnBinding.setEditable(false);
        columnBinding = jTableBinding.addColumnBinding(org.jdesktop.beansbinding.ELProperty.create("${comentario}"));
        columnBinding.setColumnName("Comentario");
        columnBinding.setColumnClass(String.class);
        columnBinding.setEditable(false);
        bindingGroup.addBinding(jTableBinding);
        jTableBinding.bind();
        // Selection is bound both ways: clicking a row sets solicitud, and clearing the selection
        // sets it to null.
        org.jdesktop.beansbinding.Binding binding = org.jdesktop.beansbinding.Bindings.createAutoBinding(org.jdesktop.beansbinding.AutoBinding.UpdateStrategy.READ_WRITE, this, org.jdesktop.beansbinding.ELProperty.create("${solicitud}"), tSolicitudes, org.jdesktop.beansbinding.BeanProperty.create("selectedElement"));
        bindingGroup.addBinding(binding);

        tSolicitudes.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mouseClicked(java.awt.event.MouseEvent evt) {
                tSolicitudesMouseClicked(evt);
            }
        });
        tSolicitudes.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyPressed(java.awt.event.KeyEvent evt) {
                tSolicitudesKeyPressed(evt);
            }
        });
        jScrollPane1.setViewportView(tSolicitudes);
        // Columns 0 to 3 get equal minimum, preferred and maximum widths, which fixes their size.
        // Comentario (column 4) takes whatever width is left.
        if (tSolicitudes.getColumnModel().getColumnCount() > 0) {
            tSolicitudes.getColumnModel().getColumn(0).setMinWidth(100);
            tSolicitudes.getColumnModel().getColumn(0).setPreferredWidth(100);
            tSolicitudes.getColumnModel().getColumn(0).setMaxWidth(100);
            tSolicitudes.getColumnModel().getColumn(1).setMinWidth(90);
            tSolicitudes.getColumnModel().getColumn(1).setPreferredWidth(90);
            tSolicitudes.getColumnModel().getColumn(1).setMaxWidth(90);
            tSolicitudes.getColumnModel().getColumn(2).setMinWidth(200);
            tSolicitudes.getColumnModel().getColumn(2).setPreferredWidth(200);
            tSolicitudes.getColumnModel().getColumn(2).setMaxWidth(200);
            tSolicitudes.getColumnModel().getColumn(3).setMinWidth(200);
            tSolicitudes.getColumnModel().getColumn(3).setPreferredWidth(200);
            tSolicitudes.getColumnModel().getColumn(3).setMaxWidth(200);
        }

        jPanel2.setBackground(new java.awt.Color(235, 235, 235));
        jPanel2.setBorder(javax.swing.BorderFactory.createMatteBorder(1, 0, 1, 0, new java.awt.Color(205, 205, 205)));
        jPanel2.setName("jPanel2"); // NOI18N
        jPanel2.setOpaque(false);
        // Centers the paging panel horizontally with a 5-pixel gap and no vertical gap.
        jPanel2.setLayout(new java.awt.FlowLayout(java.awt.FlowLayout.CENTER, 5, 0));

        jPagePanel1.setName("jPagePanel1"); // NOI18N
        jPanel2.add(jPagePanel1);

        pBar.setBackground(new java.awt.Color(235, 235, 235));
        pBar.setBorder(javax.swing.BorderFactory.createMatteBorder(1, 0, 1, 0, new java.awt.Color(205, 205, 205)));
        pBar.setName("pBar"); // NOI18N
        pBar.setOpaque(false);

        tfBuscar.setFont(new java.awt.Font("Lucida Sans", 1, 12)); // NOI18N
        tfBuscar.setName("tfBuscar"); // NOI18N
        // The plain text property sends each edit in the search field to the controller's
        // busqueda.
        binding = org.jdesktop.beansbinding.Bindings.createAutoBinding(org.jdesktop.beansbinding.AutoBinding.UpdateStrategy.READ_WRITE, this, org.jdesktop.beansbinding.ELProperty.create("${solicitudTraspasoController.busqueda}"), tfBuscar, org.jdesktop.beansbinding.BeanProperty.create("text"));
        bindingGroup.addBinding(binding);
        // Enter in the search field moves focus into the results (see tfBuscarActionPerformed).
        tfBuscar.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                tfBuscarActionPerformed(evt);
            }
        });

        lBuscar.setFont(new java.awt.Font("Lucida Sans", 1, 12)); // NOI18N
        lBuscar.setIcon(new javax.swing.ImageIcon(getClass().getResource("/jalralio/setraspasossal/resources/search16.png"))); // NOI18N
        lBuscar.setText("Buscar:");
        lBuscar.setName("lBuscar"); // NOI18N

        dpFechaFin.setFont(new java.awt.Font("Lucida Sans", 1, 12)); // NOI18N
        // Uses the shared dd/MM/yyyy formatter for both display and parsing of the end date.
        dpFechaFin.setFormats(sdf);
        dpFechaFin.setName("dpFechaFin"); // NOI18N
        // End date maps to the controller's ffin; the start date picker below maps to fini.
        binding = org.jdesktop.beansbinding.Bindings.createAutoBinding(org.jdesktop.beansbinding.AutoBinding.UpdateStrategy.READ_WRITE, this, org.jdesktop.beansbinding.ELProperty.create("${solicitudTraspasoController.ffin}"), dpFechaFin, org.jdesktop.beansbinding.BeanProperty.create("date"));
        bindingGroup.addBinding(binding);

        dpFechaIni.setFont(new java.awt.Font("Lucida Sans", 1, 12)); // NOI18N
        dpFechaIni.setFormats(sdf);
        dpFechaIni.setName("dpFechaIni"); // NOI18N
        binding = org.jdesktop.beansbinding.Bindings.createAutoBinding(org.jdesktop.beansbinding.AutoBinding.UpdateStrategy.READ_WRITE, this, org.jdesktop.beansbinding.ELProperty.create("${solicitudTraspasoController.fini}"), dpFechaIni, org.jdesktop.beansbinding.BeanProperty.create("date"));
        bindingGroup.addBinding(binding);

        lBuscar2.setFont(new java.awt.Font("Lucida Sans", 1, 12)); // NOI18N
        lBuscar2.setIcon(new javax.swing.ImageIcon(getClass().getResource("/jalralio/setraspasossal/resources/fecha16.png"))); // NOI18N
        lBuscar2.setText("Fecha Inicial:");
        lBuscar2.setName("lBuscar2"); // NOI18N

        lBuscar3.setFont(new java.awt.Font("Lucida Sans", 1, 12)); // NOI18N
        lBuscar3.setIcon(new javax.swing.ImageIcon(getClass().getResource("/jalralio/setraspasossal/resources/fecha16.png"))); // NOI18N
        lBuscar3.setText("Fecha Final:");
        lBuscar3.setName("lBuscar3"); // NOI18N

        cbEst1.setFont(new java.awt.Font("Lucida Sans", 1, 12)); // NOI18N
        // The selected string is written into estado exactly as shown, so the controller sees
        // "Vigente", "Cancelado" or "Ambos".
        cbEst1.setModel(new javax.swing.DefaultComboBoxModel<>(new String[] { "Vigente", "Cancelado", "Ambos" }));
        cbEst1.setName("cbEst1"); // NOI18N
        binding = org.jdesktop.beansbinding.Bindings.createAutoBinding(org.jdesktop.beansbinding.AutoBinding.UpdateStrategy.READ_WRITE, this, org.jdesktop.beansbinding.ELProperty.create("${solicitudTraspasoController.estado}"), cbEst1, org.jdesktop.beansbinding.BeanProperty.create("selectedItem"));
        bindingGroup.addBinding(binding);

        lBuscar6.setFont(new java.awt.Font("Lucida Sans", 1, 12)); // NOI18N
        lBuscar6.setIcon(new javax.swing.ImageIcon(getClass().getResource("/jalralio/setraspasossal/resources/status16.png"))); // NOI18N
        lBuscar6.setText("Estado:");
        lBuscar6.setName("lBuscar6"); // NOI18N

        javax.swing.GroupLayout pBarLayout = new javax.swing.GroupLayout(pBar);
        pBar.setLayout(pBarLayout);
        // The search label and field form their own row, and the date pickers and status combo
        // share the row above it. The flexible gap pushes the status controls to the right edge.
        pBarLayout.setHorizontalGroup(
            pBarLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(pBarLayout.createSequentialGroup()
                .addContainerGap()
                .addGroup(pBarLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addGroup(pBarLayout.createSequentialGroup()
                        .addComponent(lBuscar)
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(tfBuscar))
                    .addGroup(pBarLayout.createSequentialGroup()
                        .addComponent(lBuscar2)
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(dpFechaIni, javax.swing.GroupLayout.PREFERRED_SIZE, 181, javax.swing.GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(lBuscar3)
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(dpFechaFin, javax.swing.GroupLayout.PREFERRED_SIZE, 181, javax.swing.GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                        .addComponent(lBuscar6)
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(cbEst1, javax.swing.GroupLayout.PREFERRED_SIZE, 154, javax.swing.GroupLayout.PREFERRED_SIZE)))
                .addContainerGap())
        );
        pBarLayout.setVerticalGroup(
            pBarLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(javax.swing.GroupLayout.Alignment.TRAILING, pBarLayout.createSequentialGroup()
                .addContainerGap(javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addGroup(pBarLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addGroup(pBarLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                        .addComponent(lBuscar6)
                        .addComponent(cbEst1, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE))
                    .addComponent(dpFechaFin, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addComponent(dpFechaIni, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addGroup(pBarLayout.createSequentialGroup()
                        .addGap(5, 5, 5)
                        .addGroup(pBarLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.CENTER)
                            .addComponent(lBuscar3)
                            .addComponent(lBuscar2))))
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(pBarLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                    .addComponent(lBuscar)
                    .addComponent(tfBuscar, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE))
                .addContainerGap())
        );

        javax.swing.GroupLayout pContLayout = new javax.swing.GroupLayout(pCont);
        pCont.setLayout(pContLayout);
        // The filter bar, results and paging panel share one column and all stretch to the dialog
        // width.
        pContLayout.setHorizontalGroup(
            pContLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(pContLayout.createSequentialGroup()
                .addContainerGap()
                .addGroup(pContLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addComponent(jScrollPane1)
                    .addComponent(jPanel2, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addComponent(pBar, javax.swing.GroupLayout.Alignment.TRAILING, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                .addContainerGap())
        );
        pContLayout.setVerticalGroup(
            pContLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(pContLayout.createSequentialGroup()
                .addGap(9, 9, 9)
                .addComponent(pBar, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
                .addComponent(jScrollPane1, javax.swing.GroupLayout.DEFAULT_SIZE, 341, Short.MAX_VALUE)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(jPanel2, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addContainerGap())
        );

        javax.swing.GroupLayout layout = new javax.swing.GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addComponent(pCont, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addComponent(pCont, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
        );

        // Activates every binding in the group, so the widgets now show the controller's current
        // values.
        bindingGroup.bind();

        // Sizes the dialog to its preferred layout; setResizable(false) then keeps that size.
        pack();
    }// </editor-fold>//GEN-END:initComponents

    /**
     * Enter picks the selected row only when a row is selected. Because the selectNextRowCell
     * action is empty, the selection stays on that row.
     */
    private void tSolicitudesKeyPressed(java.awt.event.KeyEvent evt) {//GEN-FIRST:event_tSolicitudesKeyPressed
        if (evt.getKeyCode()==KeyEvent.VK_ENTER){
            if (tSolicitudes.getSelectedRow()!=-1){
                seleccionar();
            }
        }else if (evt.getKeyCode()==KeyEvent.VK_BACK_SPACE){
            // Clearing the selection also sets solicitud to null through the selection binding,
            // before focus returns to the search field.
            tSolicitudes.clearSelection();
            tfBuscar.requestFocus();
        }
    }//GEN-LAST:event_tSolicitudesKeyPressed

    private void tSolicitudesMouseClicked(java.awt.event.MouseEvent evt) {//GEN-FIRST:event_tSolicitudesMouseClicked
        // The test is for exactly two clicks, so a third click in the same burst (count 3) does
        // not call seleccionar again.
        if (evt.getClickCount()==2){
            if (tSolicitudes.getSelectedRow()!=-1){
                seleccionar();
            }
        }
    }//GEN-LAST:event_tSolicitudesMouseClicked

    /*** Clase miRenderer */
    final class MiRenderer extends DefaultTableCellRenderer{
        /**
         * Number format used by setDecimales; the constructor applies it with 2 decimals.
         */
        private DecimalFormat df = new DecimalFormat();
        private SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy");
        /**
         * Background color for selected rows; it replaces the row stripe.
         */
        private Color cBgr = new Color(159,190,232);
        public MiRenderer(){
            setDecimales(2);
        }
        
        /**
         * Pads the two-decimal pattern with one zero for each decimal above 2. For example, dec =
         * 4 gives "#,##0.0000", and any dec of 2 or less leaves "#,##0.00".
         */
        public void setDecimales(int dec){
            String pat = "#,##0.00";
            for (;dec>2;dec--){
                pat+="0";
            }
            df.applyPattern(pat);
        }

        @Override
        public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column) {
            // The superclass sets the default text and colors; the lines below override some of
            // them.
            Component c = super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
            // The foreground is forced to black, so selected rows keep black text as well.
            c.setForeground(Color.black);
            // Replaces the default text for Date values with the renderer's own dd/MM/yyyy
            // formatter.
            if (value instanceof java.util.Date){
                ((JLabel)c).setText(sdf.format((java.util.Date)value));
            }
            // The same label draws every cell, so alignment is set on each call. Otherwise a right
            // alignment from a BigDecimal cell would carry over to the next cell.
            if (value instanceof BigDecimal){
                ((JLabel)c).setHorizontalAlignment(SwingConstants.RIGHT);
            }else{
                ((JLabel)c).setHorizontalAlignment(SwingConstants.LEFT);
            }
            // The stripe color is read from the current look and feel on every call.
            Color alternate = UIManager.getColor("Table.alternateRowColor"); 
            // Rows 0, 2, 4 and so on get the look-and-feel stripe color, and rows 1, 3, 5 and so
            // on get white.
            if (row % 2 == 0){
                c.setBackground(alternate);
            }else{
                c.setBackground(Color.WHITE);
            }
            // Checked last, so a selected row always shows the selection color whatever its
            // stripe.
            if (isSelected){
                c.setBackground(cBgr);
            }
            return c;
        }
    }

    private void tfBuscarActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_tfBuscarActionPerformed
        // With results, Enter in the search field focuses the table and selects row 0. Through the
        // binding this also makes the first request the current solicitud, so a second Enter picks
        // it.
        if (tSolicitudes.getRowCount()>0){
            tSolicitudes.requestFocusInWindow();
            tSolicitudes.getSelectionModel().setSelectionInterval(0, 0);
        }else{
            // With no rows, focus stays in the search field.
            tfBuscar.requestFocus();
        }
    }//GEN-LAST:event_tfBuscarActionPerformed

    // Variables declaration//GEN-BEGIN:variables
    private javax.swing.JComboBox cbEst1;
    private org.jdesktop.swingx.JXDatePicker dpFechaFin;
    private org.jdesktop.swingx.JXDatePicker dpFechaIni;
    private jalralio.smodulos.comp.JPagePanel jPagePanel1;
    private javax.swing.JPanel jPanel2;
    private javax.swing.JScrollPane jScrollPane1;
    private javax.swing.JLabel lBuscar;
    private javax.swing.JLabel lBuscar2;
    private javax.swing.JLabel lBuscar3;
    private javax.swing.JLabel lBuscar6;
    private javax.swing.JPanel pBar;
    private javax.swing.JPanel pCont;
    private javax.swing.JTable tSolicitudes;
    private javax.swing.JTextField tfBuscar;
    /**
     * Holds every binding created in initComponents.
     */
    private org.jdesktop.beansbinding.BindingGroup bindingGroup;
    // End of variables declaration//GEN-END:variables
}
