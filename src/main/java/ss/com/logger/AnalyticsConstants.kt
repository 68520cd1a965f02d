/*
 * Defines the fixed event and component names that the logger sends to Firebase Analytics, each
 * sealed object holding one string.
 */
package ss.com.logger

class AnalyticsConstants {

    companion object {
        /**
         * The Bundle key under which a tap's component name is stored.
         */
        const val COMPONENT_NAME = "component_name"
    }

    sealed class Event(val eventName: String){
        object TAP_EVENT: Event("tap")
    }

    /**
     * Each object's componentName is the value placed under COMPONENT_NAME.
     */
    sealed class Component(val componentName: String){
        object ADD_BUTTON_GOAL_LIST: Component("add_button_goal_list")
        object ADD_BUTTON_GOAL_DETAIL: Component("add_button_goal_detail")
        object DELETE_BUTTON_GOAL_LIST: Component("delete_button_goal_list")
        object EDIT_BUTTON_GOAL_LIST: Component("edit_button_goal_list")
        object SET_COMPLETE_BUTTON_GOAL_LIST: Component("set_complete_button_goal_list")
    }

}
