/*
 * Cell connectivity states whose codes equal their ordinals; levels 0–4 come in NoData and plain
 * forms, and kNumCellStates (15) counts the states before it.
 */
package unnamed;

public enum CellState {
    kCellUnknown(0),
    kCellAirplane(1),
    kCellNotAPhone(2),
    kCellNoSim(3),
    kCellNoSignal(4),
    kCell0NoData(5),
    kCell1NoData(6),
    kCell2NoData(7),
    kCell3NoData(8),
    kCell4NoData(9),
    kCell0(10),
    kCell1(11),
    kCell2(12),
    kCell3(13),
    kCell4(14),
    kNumCellStates(15);
    public int code;
    
    private CellState(int code) {
        this.code = code;
    }
}
