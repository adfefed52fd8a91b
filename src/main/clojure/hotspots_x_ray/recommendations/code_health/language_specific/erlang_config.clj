;; Builds Erlang-specific code health thresholds by overlaying fixed values onto a caller-supplied
;; default map, setting both cohesion limits to 4 and naming functions to leave out of cohesion
;; analysis.
(ns hotspots-x-ray.recommendations.code-health.language-specific.erlang-config)

(defn ->erlang-specific-thresholds [default-penalty-point-thresholds]
  ;; Later maps win in merge, so these three keys replace any same-named defaults while all other
  ;; keys pass through; a nil default map yields just these overrides. The excluded names match OTP
  ;; behaviour callbacks and Common Test hooks.
  (merge
    default-penalty-point-thresholds
    {:lcom4-suspected-low-cohesion       4
     :lcom4-low-cohesion                 4
     :functions-to-exclude-from-cohesion #{"stop"
                                           "handle_event"
                                           "init_per_suite"
                                           "start_link"
                                           "suite"
                                           "terminate"
                                           "handle_cast"
                                           "init_per_testcase"
                                           "handle_call"
                                           "code_change"
                                           "handle_info"
                                           "init"
                                           "state_functions"
                                           "end_per_group"
                                           "end_per_testcase"
                                           "handle_event_function"
                                           "all"
                                           "end_per_suite"
                                           "init_per_group"
                                           "groups"}}))
