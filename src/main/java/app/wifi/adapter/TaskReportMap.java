/*
 * Builds the key/value map for a task click report: path and type from the holder's adapter, a
 * fixed slot id, the position, and the task's title, info, id and link. Unlike the impression map
 * in TaskAdapter, it puts no action key.
 */
package app.wifi.adapter;

import com.ralrobex.beltevio_api.bean.task.WelfareBean;

import java.util.HashMap;

public class TaskReportMap extends HashMap<String, String> {

    private final TaskAdapter.TaskViewHolder holder ;
    private final int position ;
    private final WelfareBean.Task task ;

    /**
     * Holder, position and task are kept in fields as well as copied into map entries; the entries
     * are fixed at construction.
     */
    public TaskReportMap(TaskAdapter.TaskViewHolder holder, int position, WelfareBean.Task task) {
        this.holder = holder ;
        this.position = position ;
        this.task = task ;
        this.put("path" , holder.getAdapter().getPath()) ;
        this.put("slot_id" , "operations") ;
        this.put("type" , holder.getAdapter().getType()) ;
        this.put("position" , String.valueOf(position));
        this.put("title_value" ,  task.title) ;
        this.put("info_value" ,  task.info) ;
        this.put("Operationsid" ,  task.adId) ;
        this.put("link" ,  task.url) ;
    }
}
