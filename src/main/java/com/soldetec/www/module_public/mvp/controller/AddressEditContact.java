/*
 * Declares the contract for editing one address. Its presenter is typed on AddressContact's
 * IAddressModel instead of a model of its own, so the same submit and edit calls are open to it.
 */
package com.soldetec.www.module_public.mvp.controller;

import com.wb.baselib.base.mvp.BasePreaenter;
import com.wb.baselib.base.mvp.BaseView;
import com.wb.baselib.bean.AddressBean;

public interface AddressEditContact {
    interface IAddressEditView extends BaseView {
        void showAddressPick(String province, String city, String area);

        void showAddress(AddressBean address);

        void showFullAddress(String fullAddress);

        void finishSave(AddressBean address);
    }

    abstract class IAddressEditPresenter extends BasePreaenter<IAddressEditView, AddressContact.IAddressModel> {

        public abstract void handleAddressPick();

        /**
         * Each picked level arrives as a name together with its code, while showAddressPick gives
         * the view the three names only.
         */
        public abstract void handleAddressPicked(String province, String provinceCode, String city, String cityCode, String qu, String quCode);

        public abstract void handleExtra(AddressBean addressBean);

        public abstract void handleSaveAddress(String name, String mobile, String detail);

    }
}
