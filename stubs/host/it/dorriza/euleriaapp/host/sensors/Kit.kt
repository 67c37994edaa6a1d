package it.dorriza.euleriaapp.host.sensors

/**
 * The stand-in kit: the Bluetooth addresses of its two motion sensors (DotSensors answers at these
 * addresses; the backend stand-in's seed lists them as one kit's bt_address_1 / bt_address_2).
 */
object Kit {
    const val SENSOR_1 = "C2:5E:91:3A:07:1B"
    const val SENSOR_2 = "C2:5E:91:3A:07:2C"
}
