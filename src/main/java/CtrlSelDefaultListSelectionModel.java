/*
 * A Swing list selection model whose overrides each forward to the default model only while a flag
 * is on. While the flag is off, those calls are dropped, so the current selection stays frozen.
 */
import javax.swing.DefaultListSelectionModel;

public class CtrlSelDefaultListSelectionModel extends DefaultListSelectionModel {

	/**
	 * Set by the constructor and by setSelectionEnabled and can be changed at any time; calls
	 * dropped while it is false are not replayed later.
	 */
	private boolean selectionEnabled;
	
	public CtrlSelDefaultListSelectionModel(boolean selectionEnabled){
		setSelectionEnabled(selectionEnabled);
	}
	
	public void setSelectionEnabled(boolean selectionEnabled) {
		this.selectionEnabled=selectionEnabled;
	}

	@Override
	public void addSelectionInterval(int index0, int index1) {
		if(selectionEnabled){
			super.addSelectionInterval(index0, index1);
		}
	}

	@Override
	public void clearSelection() {
		if(selectionEnabled){
			super.clearSelection();
		}
	}

	@Override
	public void insertIndexInterval(int index, int length, boolean before) {
		// List insertions are also ignored while disabled, so selected indices keep their numbers
		// even when rows shift.
		if(selectionEnabled){
			super.insertIndexInterval(index, length, before);
		}
	}

	@Override
	public void removeIndexInterval(int index0, int index1) {
		if(selectionEnabled){
			super.removeIndexInterval(index0, index1);
		}
	}

	@Override
	public void removeSelectionInterval(int index0, int index1) {
		if(selectionEnabled){
			super.removeSelectionInterval(index0, index1);
		}
	}

	@Override
	public void setAnchorSelectionIndex(int anchorIndex) {
		if(selectionEnabled){
			super.setAnchorSelectionIndex(anchorIndex);
		}
	}

	@Override
	public void setLeadSelectionIndex(int leadIndex) {
		if(selectionEnabled){
			super.setLeadSelectionIndex(leadIndex);
		}
	}

	@Override
	public void setSelectionInterval(int index0, int index1) {
		if(selectionEnabled){
			super.setSelectionInterval(index0, index1);
		}
	}

	
	
}
