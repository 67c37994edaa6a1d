package it.dorriza.euleriaapp.host.sensors

import com.google.gson.JsonParser
import java.io.File

/**
 * The stand-in kit: the Bluetooth addresses of its two motion sensors (DotSensors answers at these addresses), read from
 * the backend stand-in's seed (stubs/host/backend-seed.json): its first kit's first set, bt_address_1 / bt_address_2.
 */
object Kit {
    private val set = JsonParser().parse(File("stubs/host/backend-seed.json").readText()).asJsonObject["kits"].asJsonObject
        .entrySet().first().value.asJsonObject["sets_list"].asJsonArray[0].asJsonObject
    val SENSOR_1: String = set["bt_address_1"].asString
    val SENSOR_2: String = set["bt_address_2"].asString
}
