package com.pelrovo.comman.utils.ui;

import com.pelrovo.vos.AttributeVO;
import com.pelrovo.vos.PackageVO;
import com.pelrovo.vos.ProductDetailVO;
import com.pelrovo.vos.SubAttributeVO;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Keeps the value chosen for each attribute of a configurable product. Once every attribute has a
 * value, the package with exactly those values is reported to the listener by its unique id, or
 * "" when no package has that combination.
 */
public class AttributeSelectionManagerTemp {

    public interface OnAttributeChangeListener {
        void onAttributeChanged(String id);
    }

    OnAttributeChangeListener listener;
    ArrayList<PackageVO> packages;
    ArrayList<AttributeVO> attributes;
    ArrayList<HorizontalListAdapterAttribute> adapters;
    // attribute key -> title of the chosen value
    HashMap<String, String> selectedTitles;

    public AttributeSelectionManagerTemp(OnAttributeChangeListener listener, ArrayList<PackageVO> packages, ArrayList<AttributeVO> attributes, ProductDetailVO product) {
        this.listener = listener;
        this.packages = packages;
        this.attributes = attributes;
        adapters = new ArrayList<>();
        selectedTitles = new HashMap<>();
    }

    public void addAdapter(HorizontalListAdapterAttribute adapter) {
        adapters.add(adapter);
    }

    /**
     * Chooses the values of one package, as if the user had tapped each of them.
     */
    public void setInitialPackage(HashMap<String, SubAttributeVO> attributeMap) {
        for (String key : attributeMap.keySet()) {
            selectedTitles.put(key, attributeMap.get(key).getTitle());
        }
        selectionChanged();
    }

    public void select(String attributeKey, SubAttributeVO value) {
        selectedTitles.put(attributeKey, value.getTitle());
        selectionChanged();
    }

    public boolean isSelected(String attributeKey, SubAttributeVO value) {
        return value.getTitle() != null && value.getTitle().equals(selectedTitles.get(attributeKey));
    }

    void selectionChanged() {
        for (HorizontalListAdapterAttribute adapter : adapters) {
            adapter.refresh();
        }
        for (AttributeVO attribute : attributes) {
            if (!selectedTitles.containsKey(attribute.getKey())) {
                return;
            }
        }
        String packageId = "";
        for (PackageVO packageVO : packages) {
            if (hasSelectedValues(packageVO)) {
                packageId = packageVO.getUniqueID();
                break;
            }
        }
        listener.onAttributeChanged(packageId);
    }

    boolean hasSelectedValues(PackageVO packageVO) {
        for (AttributeVO attribute : attributes) {
            SubAttributeVO value = packageVO.getAttributeMap().get(attribute.getKey());
            if (value == null || !isSelected(attribute.getKey(), value)) {
                return false;
            }
        }
        return true;
    }
}
